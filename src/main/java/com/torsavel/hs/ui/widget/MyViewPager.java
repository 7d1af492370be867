/*
 * Reports a quick leftward fling made when the pager can no longer scroll right, such as a swipe
 * past the last page, to a ScrollRightEdgeListener. A VelocityTracker collects the down and move
 * events of a gesture and is measured on release. Every event is still passed to ViewPager, so
 * normal paging is unchanged.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class MyViewPager extends ViewPager {
	
	public interface ScrollRightEdgeListener{
		void onScrollToRightEdge();
	}
	
	private ScrollRightEdgeListener scrollRightEdgeListener;
	public void setScrollRightEdgeListener(ScrollRightEdgeListener scrollRightEdgeListener) {
		this.scrollRightEdgeListener = scrollRightEdgeListener;
	}



	private final String TAG = getClass().getSimpleName();
	
	private ViewConfiguration config;
	public MyViewPager(Context context) {
		super(context);
		init();
	}
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	
	private void init(){
		config = ViewConfiguration.get(getContext());
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return super.onInterceptTouchEvent(event);
	}

	/**
	 * Lives from a down event until release or cancel. A later down clears an existing tracker
	 * instead of obtaining a new one.
	 */
	private VelocityTracker vTracker = null;
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (vTracker == null) {
				vTracker = VelocityTracker.obtain();
			} else {
				vTracker.clear();
			}
			vTracker.addMovement(event);
			break;
		case MotionEvent.ACTION_MOVE:
			if (vTracker == null) {
				vTracker = VelocityTracker.obtain();
			}
			vTracker.addMovement(event);
			break;
		case MotionEvent.ACTION_UP:
			if(scrollRightEdgeListener!= null && vTracker != null){
				// An argument of 1000 gives pixels per second, the same unit as the scaled minimum
				// fling velocity. A negative x velocity means the finger moved left.
				vTracker.computeCurrentVelocity(1000);  
	            float initialXVelocity = vTracker.getXVelocity();  
	            // A positive direction asks whether more content lies to the right, so false means
	            // the current page is the last one.
	            boolean canRightScroll = canScrollHorizontally(66);
	            // a fast leftward fling while already at the right edge
	            if(!canRightScroll && initialXVelocity < 0 && Math.abs(initialXVelocity) > config.getScaledMinimumFlingVelocity()){
	            	scrollRightEdgeListener.onScrollToRightEdge();
	            }
				vTracker.recycle();
				vTracker = null;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (vTracker != null) {
				vTracker.recycle();
				vTracker = null;
			}
			break;
		}
		return super.onTouchEvent(event);
	}
	

	
}
