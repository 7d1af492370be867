/*
 * Footer row for paged lists: one bound layout whose spinner and text follow a state code, shown
 * or hidden as a whole.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.ListviewFooterBinding;

/**
 * 列表底部的加载更多：0 加载中，1 加载失败，2 没有更多。
 */
public class LoadFooterView extends FrameLayout {

    public static final int STATE_LOADING = 0;
    public static final int STATE_FAILED = 1;
    public static final int STATE_END = 2;

    /**
     * Inflated once and attached to this frame, so every setState and show call works on the same
     * views.
     */
    private final ListviewFooterBinding binding;

    public LoadFooterView(Context context) {
        super(context);
        binding = ListviewFooterBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setState(int state) {
        // The spinner shows only while loading; the failed and end states show text alone.
        binding.footerProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        if (state == STATE_LOADING) {
            binding.footerTextview.setText(R.string.loadinfo_loadmoreing);
        } else if (state == STATE_FAILED) {
            binding.footerTextview.setText(R.string.loadmore_failure_text);
        } else {
            // Any code other than 0 or 1 lands here and shows the no-more text, not just
            // STATE_END.
            binding.footerTextview.setText(R.string.no_more_text);
        }
    }

    public void show() {
        binding.getRoot().setVisibility(View.VISIBLE);
    }

    public void hide() {
        binding.getRoot().setVisibility(View.GONE);
    }

    /** 回到加载中并隐藏 */
    public void reset() {
        setState(STATE_LOADING);
        hide();
    }
}
