/*
 * Forwards a header's show-more tap to the adapter's OnShowMoreClick callback, with the section
 * type fixed when the header was bound. Does nothing when no callback is set.
 */
package com.torsavel.hs.ui.adapter;

import android.view.View;

class ShowMoreClickListener implements View.OnClickListener {
    final int type;
    final SearchResultAdapter adapter;

    ShowMoreClickListener(SearchResultAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (adapter.mOnShowMoreClick != null) {
            adapter.mOnShowMoreClick.onShowMoreClick(type);
        }
    }
}
