/*
 * Lays out five peanut icons in a row. On a tap, it highlights the tapped icon and every icon
 * before it, capped at the user's peanut balance. The capped zero-based index goes to the
 * registered listener, which turns it into a count.
 */
package com.torsavel.hs.view.read;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.UserManager;

public class ReaderSendPeanutView extends LinearLayout implements View.OnClickListener {
    private static final int MAX_COUNT = 5;
    private Context context = null;
    private OnIndexSelectedListener listener;



    public ReaderSendPeanutView(Context context) {
        super(context);
        initViews(context);
    }


    public ReaderSendPeanutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }


    /**
     * Example: with a balance of 3 and the fifth icon tapped (index 4), icons 0 to 2 are
     * highlighted, the loop stops at 3, and the listener gets 2. With a balance of 0 nothing
     * changes and the listener gets -1.
     */
    private void updateSelection(int index) {
        for (int i = 0; i < MAX_COUNT; i++) {
            if (i > getHsCount() - 1) {
                break;
            }
            View view = getChildAt(i);
            if (i <= index) {
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_send_peanut_sel));
            } else {
                view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_send_peanut));
            }
        }

        if (listener != null) {
            listener.onIndexSelected(index > getHsCount() - 1 ? getHsCount() - 1 : index);
        }

    }

    private void initViews(Context context) {
        this.context = context;
        setGravity(Gravity.CENTER);
        for (int i = 0; i < MAX_COUNT; i++) {
            View view = new View(getContext());
            view.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_send_peanut));
            int width = AndroidUtils.dpToPx(context, 48.0F);
            int height = AndroidUtils.dpToPx(context, 48.0F);
            LayoutParams params = new LayoutParams(width, height);
            view.setLayoutParams(params);
            view.setOnClickListener(this);
            addView(view);
            // The tag holds the icon's position, which onClick reads back as the selected index.
            view.setTag(i);
        }
    }

    private int getHsCount() {
        // The balance is stored as a string and parsed on every call, so it reflects the latest
        // value set on the user.
        return Integer.parseInt(UserManager.getUser().getPeanut());
    }

    @Override
    public void onClick(View v) {
        int index = (int) v.getTag();
        updateSelection(index);
    }

    public void setLisner(OnIndexSelectedListener listener) {
        this.listener = listener;
    }

    interface OnIndexSelectedListener {
        void onIndexSelected(int i);
    }
}
