/*
 * A scroll view that reports each scroll change to a single optional listener as a delta from the
 * previous offset, not as an absolute position.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class ContentScrollView extends ScrollView {

	private static final String TAG = "ContentScrollerView";
	private OnScrollListener onScrollListener;

	public interface OnScrollListener {
		void onScrollListener(int deltaX, int deltaY);
	}

	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	public ContentScrollView(Context context) {
		super(context, null);
	}

	public ContentScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int x, int y, int xOld, int yOld) {
		super.onScrollChanged(x, y, xOld, yOld);
		if (this.onScrollListener != null) {
			// Deltas are new minus old, so scrolling down from y=100 to y=130 reports deltaY=30,
			// and scrolling back up reports a negative value.
			this.onScrollListener.onScrollListener(x - xOld, y - yOld);
		}
	}
}
