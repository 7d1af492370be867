/*
 * Provides a sort selector bar with a "hot" option and a "time" option; tapping "time" opens a
 * drop-down popup offering ascending or descending. Every tap ends in setType, which closes the
 * popup and updates the selected state of the views. When the type actually changes, setType also
 * tells the registered listener. The popup views are created lazily on the first "time" tap, so
 * the code null-checks them until then. The initial type of -1 matches no option, so nothing is
 * shown as selected at first.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torsavel.hs.R;

public class SortView extends LinearLayout implements View.OnClickListener {
    private TextView mHotView;
    private TextView mTimeView;
    /**
     * Starts at -1, which matches none of the three constants, so the setType call in the
     * constructor returns early without notifying anyone or selecting a view.
     */
    private int mSortType = -1;
    private LayoutInflater mInflater;
    public static final int SORT_TYPE_HOT = 0;
    public static final int SORT_TYPE_TIME_ASC = 1;
    public static final int SORT_TYPE_TIME_DESC = 2;
    PopupWindow mPopupWindow;
    private TextView mTimeAscView;
    private TextView mTimeDescView;
    private OnSortChangedListener mListener;

    public SortView(Context context) {
        this(context, null);
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mInflater = LayoutInflater.from(context);
        View view = mInflater.inflate(R.layout.sort_layout, this, true);
        mHotView = (TextView) view.findViewById(R.id.sort_hot);
        mTimeView = (TextView) view.findViewById(R.id.sort_time);
        mHotView.setOnClickListener(this);
        mTimeView.setOnClickListener(this);
        setType(mSortType);
    }

    private void showPopUp() {
        // Builds the popup only once; later taps reuse it and only show it again. Its initial
        // selection is copied from the current type, because earlier setType calls skipped these
        // views while they were null.
        if (mPopupWindow == null) {
            mPopupWindow = new PopupWindow(getContext());
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setOutsideTouchable(true);
            View popupContentView = mInflater.inflate(R.layout.sort_time_layout, null);
            mTimeAscView = (TextView) popupContentView.findViewById(R.id.sort_time_asc);
            mTimeDescView = (TextView) popupContentView.findViewById(R.id.sort_time_desc);
            if(mSortType==SORT_TYPE_TIME_ASC){
                mTimeAscView.setSelected(true);
            }else if (mSortType == SORT_TYPE_TIME_DESC) {
                mTimeDescView.setSelected(true);
            }
            mTimeAscView.setOnClickListener(this);
            mTimeDescView.setOnClickListener(this);
            mPopupWindow.setContentView(popupContentView);
        }
        if(!mPopupWindow.isShowing()){
            mPopupWindow.showAsDropDown(this);
        }

    }


    @Override
    public void onClick(View v) {
        // The popup options share this listener, so all four ids come here; other ids are ignored.
        switch (v.getId()) {
            case R.id.sort_hot:
                setType(SORT_TYPE_HOT);
                break;
            case R.id.sort_time:
                showPopUp();
                break;
            case R.id.sort_time_asc:
                setType(SORT_TYPE_TIME_ASC);
                break;
            case R.id.sort_time_desc:
                setType(SORT_TYPE_TIME_DESC);
                break;
        }
    }

    public int getSortType() {
        return mSortType;
    }

    private void setType(int type) {
        // Dismisses an open popup before the early return, so choosing the already-active option
        // still closes it.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
        if (this.mSortType == type) {
            return;
        } else {
            if(this.mListener!=null){
                // The listener runs before the views and mSortType are updated, so getSortType
                // called inside OnChange still returns the previous type.
                this.mListener.OnChange(type);
            }
            switch (type) {
                case SORT_TYPE_HOT:
                    mHotView.setSelected(true);
                    mTimeView.setSelected(false);
                    if (mTimeDescView != null) {
                        mTimeDescView.setSelected(false);
                    }

                    if (mTimeAscView != null) {
                        mTimeAscView.setSelected(false);
                    }
                    break;
                case SORT_TYPE_TIME_ASC:
                    mHotView.setSelected(false);
                    mTimeView.setSelected(true);
                    if (mTimeDescView != null) {
                        mTimeDescView.setSelected(false);
                    }

                    if (mTimeAscView != null) {
                        mTimeAscView.setSelected(true);
                    }
                    break;
                case SORT_TYPE_TIME_DESC:
                    mHotView.setSelected(false);
                    mTimeView.setSelected(true);
                    if (mTimeDescView != null) {
                        mTimeDescView.setSelected(true);
                    }

                    if (mTimeAscView != null) {
                        mTimeAscView.setSelected(false);
                    }
                    break;
            }
            // Any value is stored even if no case above matched it; in that case the listener is
            // still told and the view selection is left as it was.
            this.mSortType = type;
        }
    }

    public void setOnSortChangedListener(OnSortChangedListener listener){
        this.mListener=listener;
    }

    public interface OnSortChangedListener {
        void OnChange(int type);
    }

}
