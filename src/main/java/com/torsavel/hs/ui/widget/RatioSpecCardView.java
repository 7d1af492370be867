/*
 * A CardView that can take its width from its height. A positive widthRatio from the
 * AspectratioView styleable makes the width the height spec's size times that ratio. A missing or
 * zero ratio keeps normal CardView measuring. The one-argument constructor reads no attributes, so
 * it always measures normally.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;

import com.torsavel.hs.R;

public class RatioSpecCardView extends CardView {
	private final String TAG = getClass().getSimpleName();
	private float mWidthRatio;
	public RatioSpecCardView(Context context) {
		super(context);
	}
	public RatioSpecCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context,attrs);
	}
	public RatioSpecCardView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context,attrs);
	}
	
	private void init(Context context,AttributeSet attrs){
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectratioView);
		mWidthRatio = ta.getFloat(R.styleable.AspectratioView_widthRatio, 0.0f);
		ta.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(mWidthRatio > 0.0){
			// width is derived from the given height times the ratio
			int _width  = View.MeasureSpec.getSize(heightMeasureSpec);
			int _height = (int) (_width * mWidthRatio);
			// For a height spec of size 300 and a ratio of 1.5, the width spec becomes 450,
			// reusing the height spec's mode.
			widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(_height, View.MeasureSpec.getMode(heightMeasureSpec));
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}
}
