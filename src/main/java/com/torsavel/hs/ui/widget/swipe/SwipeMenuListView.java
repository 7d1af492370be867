/*
 * Wraps the caller's adapter in MenuAdapter, which puts each row's content and a newly built
 * horizontal menu into a RowLayout that places the menu just past the content's right edge.
 * onTouchEvent follows one gesture at a time: on down it picks the touched row and may close
 * another open row; on move it decides once, after the touch slop, between a vertical gesture
 * (left to the ListView) and a horizontal one, which cancels the ListView's own handling and
 * scrolls the row with the finger; on up a horizontal drag snaps open or shut at half the menu
 * width. mTouchView is the last row touched, so it is the row smoothCloseMenu closes.
 */
package com.torsavel.hs.ui.widget.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

/**
 * ListView whose rows slide left to show a menu built by the SwipeMenuCreator. A menu button
 * calls OnMenuItemClickListener with the row's adapter position; a false answer closes the menu.
 * One menu is open at a time; with setControlMenu(true) a tap on a row whose menu is open only
 * closes the menu.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * TOUCH_NONE until the gesture's direction is decided; TOUCH_X means a row drag, TOUCH_Y a
     * list scroll.
     */
    private static final int TOUCH_NONE = 0;
    private static final int TOUCH_X = 1;
    private static final int TOUCH_Y = 2;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private boolean mControlMenu;
    /**
     * System touch slop in pixels: the distance a finger must move before a direction is chosen.
     */
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private int mTouchState;
    /**
     * The row's scroll at touch-down, so a drag on an open row continues from its open position.
     */
    private int mStartScroll;
    private RowLayout mTouchView;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    public void setControlMenu(boolean controlMenu) {
        mControlMenu = controlMenu;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Each row goes through MenuAdapter, so getAdapter returns the wrapper and its
        // getWrappedAdapter returns the caller's adapter.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void smoothCloseMenu() {
        if (mTouchView != null) {
            // Only the last touched row is closed; the down handling below keeps at most one row
            // open.
            mTouchView.smoothScrollTo(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mTouchState = TOUCH_NONE;
                // On empty space pointToPosition gives -1, and getChildAt returns null for an
                // index out of range; headers and footers are not RowLayouts, so in each case the
                // touched row is null.
                int position = pointToPosition((int) mDownX, (int) mDownY);
                View view = getChildAt(position - getFirstVisiblePosition());
                RowLayout touched = view instanceof RowLayout ? (RowLayout) view : null;
                // An open row closes, and the whole touch-down is consumed, when the finger lands
                // on another row or empty space, or, with setControlMenu(true), on the open row's
                // content part. For a 1080 px row scrolled 300, that part is x below 1080 - 300 =
                // 780; taps from 780 on still reach the menu.
                if (mTouchView != null && mTouchView.isOpen()
                        && (touched != mTouchView || (mControlMenu && mDownX < mTouchView.getWidth() - mTouchView.getScrollX()))) {
                    mTouchView.smoothScrollTo(0);
                    mTouchView = null;
                    return true;
                }
                // Rows without a menu are remembered too; the move step checks menuWidth before
                // letting them slide.
                mTouchView = touched;
                mStartScroll = touched == null ? 0 : touched.getScrollX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = mDownX - ev.getX();
                // dx is positive when the finger moves left, which is the direction that opens the
                // menu.
                float dy = ev.getY() - mDownY;
                if (mTouchState == TOUCH_NONE) {
                    // Vertical is tested first, so a move past the slop both ways in one event
                    // counts as a scroll.
                    if (Math.abs(dy) > mTouchSlop) {
                        mTouchState = TOUCH_Y;
                    } else if (Math.abs(dx) > mTouchSlop && mTouchView != null && mTouchView.menuWidth() > 0) {
                        mTouchState = TOUCH_X;
                        // Cancelling the ListView's own handling drops its pressed state and any
                        // pending click or long press for this row.
                        cancelSuper(ev);
                    }
                }
                if (mTouchState == TOUCH_X) {
                    // Starting closed with a 300 px menu, dx 120 gives scrollX 120; dragging right
                    // of the start clamps to 0, dragging further left clamps to 300.
                    mTouchView.scrollToClamped((int) (mStartScroll + dx));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTouchState == TOUCH_X) {
                    // Snaps at half the menu width: with a 300 px menu, scrollX 160 opens fully
                    // and 150 closes, since 150 is not above 300 / 2.
                    mTouchView.smoothScrollTo(mTouchView.getScrollX() > mTouchView.menuWidth() / 2 ? mTouchView.menuWidth() : 0);
                    mTouchState = TOUCH_NONE;
                    // Consumed, and the ListView already had a cancel, so no item click follows
                    // the drag.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void cancelSuper(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        // Calls the ListView's own handler directly, skipping this class's gesture tracking.
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /** Wraps each row of the caller's adapter with its menu. */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row gives its content view back to the caller's adapter for reuse; the
            // menu is always rebuilt.
            View content = mAdapter.getView(position,
                    convertView instanceof RowLayout ? ((RowLayout) convertView).getChildAt(0) : null, parent);
            // A new menu on every bind, so the creator runs for each row each time it is shown,
            // and the click handler keeps this row's position and menu.
            final SwipeMenu menu = new SwipeMenu(getContext());
            if (mMenuCreator != null) {
                mMenuCreator.create(menu);
                // The item comes from the wrapped adapter at the same position the row is built
                // for.
                mMenuCreator.create(menu, mAdapter.getItem(position));
            }
            // A new RowLayout every time, even when convertView was one, so a reused row starts
            // with its menu closed.
            RowLayout row = new RowLayout(getContext());
            // A view can have only one parent, so the content is taken out of the recycled row or
            // wherever the adapter put it; addView would otherwise throw.
            if (content.getParent() instanceof ViewGroup) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            row.addView(content);
            LinearLayout menuView = new LinearLayout(getContext());
            menuView.setOrientation(LinearLayout.HORIZONTAL);
            menuView.setGravity(Gravity.CENTER_VERTICAL);
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                menuView.addView(createItemView(menu.getMenuItems().get(i), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnMenuItemClickListener == null
                                || !mOnMenuItemClickListener.onMenuItemClick(position, menu, index)) {
                            smoothCloseMenu();
                        }
                    }
                }));
            }
            row.addView(menuView);
            return row;
        }

        private View createItemView(SwipeMenuItem item, OnClickListener listener) {
            View itemView;
            LinearLayout.LayoutParams params;
            // Type 1 builds an icon; any other type builds a title.
            if (item.type == 1) {
                itemView = new View(item.mContext);
                itemView.setBackgroundDrawable(item.iconBackGround);
                // With backSize 0 and a 48 by 48 drawable the icon is 48 by 48; with no drawable
                // it is 0 by 0.
                int w = item.backSize > 0 ? item.backSize
                        : item.iconBackGround == null ? 0 : item.iconBackGround.getIntrinsicWidth();
                int h = item.backSize > 0 ? item.backSize
                        : item.iconBackGround == null ? 0 : item.iconBackGround.getIntrinsicHeight();
                params = new LinearLayout.LayoutParams(w, h);
                // For icons padding becomes horizontal margins; for titles it is inner padding.
                params.setMargins(item.padding, 0, item.padding, 0);
            } else {
                TextView title = new TextView(item.mContext);
                title.setGravity(Gravity.CENTER);
                title.setText(item.title);
                title.setTextColor(item.titleColor);
                if (item.titleSize > 0) {
                    // titleSize is in raw pixels; 0 keeps the TextView's default size.
                    title.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.titleSize);
                }
                title.setBackgroundDrawable(item.background);
                title.setPadding(item.padding, 0, item.padding, 0);
                itemView = title;
                // Titles are item.width pixels wide, with no weight, so a width of 0 gives a
                // zero-wide button; their height follows the row.
                params = new LinearLayout.LayoutParams(item.width, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            itemView.setId(item.id);
            itemView.setLayoutParams(params);
            itemView.setOnClickListener(listener);
            return itemView;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers attach to the wrapped adapter, so its change notifications reach the
            // ListView directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // The wrapped adapter's view types are reused; every row returned is a RowLayout, and
            // its content child is what goes back to the adapter as convertView.
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }

    /** A row: the content at full width, the menu laid out to its right and scrolled into view. */
    private static class RowLayout extends ViewGroup {
        private final Scroller mScroller;

        RowLayout(Context context) {
            super(context);
            mScroller = new Scroller(context);
        }

        int menuWidth() {
            // Child 1 is the menu; its measured width is the menu's full width. It is 0 before
            // measuring, which also keeps a horizontal drag from starting.
            return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
        }

        boolean isOpen() {
            // Any positive scroll counts as open, including a row left partly dragged.
            return getScrollX() > 0;
        }

        void scrollToClamped(int x) {
            scrollTo(Math.max(0, Math.min(x, menuWidth())), 0);
        }

        void smoothScrollTo(int x) {
            // Animates over 250 ms from the current scroll to x; computeScroll moves the row on
            // each draw.
            mScroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 250);
            invalidate();
        }

        @Override
        public void computeScroll() {
            if (mScroller.computeScrollOffset()) {
                scrollTo(mScroller.getCurrX(), 0);
                // Keeps asking for draws until the scroller reports it has finished.
                postInvalidate();
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            View content = getChildAt(0);
            // The content is measured with the row's own specs, and its height becomes the row's
            // height.
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? content.getMeasuredWidth() : MeasureSpec.getSize(widthMeasureSpec);
            int height = content.getMeasuredHeight();
            if (getChildCount() > 1) {
                // The menu is measured at its natural width and exactly the row's height, so title
                // buttons with MATCH_PARENT height fill the row.
                getChildAt(1).measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            // The content fills the row, and the menu starts at the right edge, off screen until
            // the row scrolls: a 1080 px row with a 300 px menu puts the menu at 1080 to 1380,
            // fully shown at scrollX 300.
            getChildAt(0).layout(0, 0, width, b - t);
            if (getChildCount() > 1) {
                View menu = getChildAt(1);
                menu.layout(width, 0, width + menu.getMeasuredWidth(), b - t);
            }
        }
    }
}
