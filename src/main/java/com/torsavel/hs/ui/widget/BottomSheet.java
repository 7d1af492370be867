/*
 * A dialog whose content is a four-column GridView backed by two parallel lists, one of names and
 * one of icon resources, kept in step by addItem. The adapter reads those lists directly, and
 * show() notifies it first, so items added after construction appear the next time the sheet is
 * shown. show() also stretches the window to full width and pins it to the bottom.
 */
package com.torsavel.hs.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.torsavel.hs.utils.ModeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Sheet at the bottom of the screen with a grid of items (icon above its name), four to a row.
 * The listener gets the tapped item's position in the order the items were added.
 */
public class BottomSheet extends Dialog {

    /**
     * Index i in mNames and in mIcons describes the same item, which is why addItem appends to
     * both.
     */
    private final List<String> mNames = new ArrayList<>();
    private final List<Integer> mIcons = new ArrayList<>();
    private final GridView mGrid;

    public BottomSheet(Activity activity) {
        super(activity);
        // Must run before setContentView; requesting a window feature after content is added
        // throws AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
        mGrid = new GridView(activity);
        mGrid.setNumColumns(4);
        // 16dp in pixels, used both as the padding and as the spacing between rows.
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        mGrid.setPadding(padding, padding, padding, padding);
        mGrid.setVerticalSpacing(padding);
        // The colour is read once here, so a later mode change does not recolour an existing
        // sheet.
        mGrid.setBackgroundColor(ModeManager.getColor(activity, ModeManager.color_window_bg));
        mGrid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mNames.size();
            }

            @Override
            public Object getItem(int position) {
                return mNames.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled TextView is reused; anything else gets a fresh one.
                TextView item = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                item.setGravity(Gravity.CENTER);
                item.setText(mNames.get(position));
                // Puts the icon above the text; 0 means no drawable on the other three sides.
                item.setCompoundDrawablesWithIntrinsicBounds(0, mIcons.get(position), 0, 0);
                return item;
            }
        });
        setContentView(mGrid);
    }

    public void addItem(String name, int iconRes) {
        mNames.add(name);
        mIcons.add(iconRes);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mGrid.setOnItemClickListener(listener);
    }

    @Override
    public void show() {
        ((BaseAdapter) mGrid.getAdapter()).notifyDataSetChanged();
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Full width and bottom gravity are set just before showing, so they apply every time
        // show() is called.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        super.show();
    }
}
