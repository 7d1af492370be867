/*
 * Click handler kept as one shared instance behind a private constructor. getInstance hands it
 * out, and each click posts an S_JUMP_RECOMMEND event on RxBus for any subscriber listening there.
 */
package com.torsavel.hs.view.favorite.lightnovel;

import android.view.View;

import com.torsavel.hs.network.vo.EventBus;
import com.torsavel.hs.utils.RxBus;

final class JumpRecommendClickListener implements View.OnClickListener {
    private final static JumpRecommendClickListener INSTANCE = new JumpRecommendClickListener();
    private JumpRecommendClickListener() {
        super();
    }
    public static View.OnClickListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onClick(View view) {
        RxBus.getInstance().post(new EventBus(EventBus.MESSAGE.S_JUMP_RECOMMEND));
    }
}
