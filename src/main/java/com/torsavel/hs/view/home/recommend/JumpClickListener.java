/*
 * Click listener that stores a RecommendView, a source string and two int positions when it is
 * created. On click it passes them, with the clicked view, to RecommendView.access$2400. The
 * constructor is private, so instances come only from create.
 */
package com.torsavel.hs.view.home.recommend;

import android.view.View;

final class JumpClickListener implements View.OnClickListener {
    private final RecommendView presenter;
    private final String source;
    private final int position;
    private final int index;

    private JumpClickListener(RecommendView presenter, String source, int position, int index) {
        this.presenter = presenter;
        this.source = source;
        this.position = position;
        this.index = index;
    }

    public static View.OnClickListener create(RecommendView presenter, String source, int position, int index) {
        return new JumpClickListener(presenter, source, position, index);
    }

    @Override public void onClick(View v) {
        RecommendView.access$2400(presenter,source,position,index,v);
    }
}
