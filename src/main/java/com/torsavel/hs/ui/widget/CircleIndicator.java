/*
 * Shows a row of dot images and marks one as selected. init(count, selected) inflates and adds the
 * dots. setSelectedPosition then switches every existing dot between the on and off drawables and
 * redraws.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torsavel.hs.R;

/**
 * 一个简单的圆点指示器
 */
public class CircleIndicator extends LinearLayout {

    private LayoutInflater inflater;
    /**
     * Index 0 is the unselected image and index 1 the selected one.
     */
    private int[] drawableIds = new int[]{R.drawable.radio_off,
            R.drawable.radio_on};

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    public CircleIndicator(Context context) {
        this(context, null);
    }

    private void init(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * 初始化
     * @param count 指示点数量
     * @param selectedPosition 选中的位置
     */
    public void init(int count,int selectedPosition){
        // Adds count new dots without removing any, so a second call doubles the row.
        for(int i = 0;i < count;i++){
            ImageView imageView = (ImageView) inflater.inflate(R.layout.item_circle_indicator, this, false);
            // Only the selected dot gets an image here; the others keep whatever the item layout
            // sets.
            if(i == selectedPosition){
                imageView.setImageResource(drawableIds[1]);
            }
            this.addView(imageView);
        }
    }

    public void setSelectedPosition(int selectedPosition){
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = (ImageView) getChildAt(i);
            // With 4 dots and position 2, dot 2 gets radio_on and dots 0, 1 and 3 get radio_off. A
            // position outside 0..count-1 turns every dot off.
            int drawableIndex = (i == selectedPosition) ? 1 : 0;
            imageView.setImageResource(drawableIds[drawableIndex]);
        }
        invalidate();
    }
}
