/*
 * Wraps one PopupWindow around a given content view, with full width and content height. It takes
 * focus, closes on an outside touch and has its own background. The show methods anchor it below a
 * view or place it at the center or bottom of that view's window. isShowing, dismiss and
 * setDismissListener pass straight through to the popup.
 */
package com.torsavel.hs.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.torsavel.hs.R;

/**
 * 弹出菜单封装
 */
public class CommonPopupwindow {

    private PopupWindow popupWindow;

    public CommonPopupwindow(Context context, View content) {
        // The last argument makes the popup focusable when it is created; the next line sets the
        // same flag again.
        popupWindow = new PopupWindow(content, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);  //popupwindow获取焦点
        popupWindow.setOutsideTouchable(true); //popupwindow区域之外可点击
        // On older Android versions a PopupWindow only closes on an outside touch when it has a
        // background drawable.
        Drawable drawable = context.getResources().getDrawable(R.drawable.popup_bg);
        popupWindow.setBackgroundDrawable(drawable);
    }

    /**
     * 显示在最下角
     */
    public void show(View parent) {
        if (popupWindow != null) {
            // Placed directly below the anchor, aligned with its left edge.
            popupWindow.showAsDropDown(parent, 0, 0);
        }
    }

    public void show(View parent, int vertoffset, int hozOffset) {
        if (popupWindow != null) {
            // The first int is passed as showAsDropDown's horizontal offset and the second as its
            // vertical offset.
            popupWindow.showAsDropDown(parent, vertoffset, hozOffset);
            // Restarts the animation already attached to the anchor, if there is one.
            if (parent.getAnimation() != null) {
                parent.startAnimation(parent.getAnimation());
            }
        }
    }

    public void showCenter(View parent) {
        if (popupWindow != null) {
            // The parent only supplies the window; gravity and offsets are measured against that
            // window, not the view.
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    public void showBottom(View parent) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void setDismissListener(PopupWindow.OnDismissListener listener) {
        if (popupWindow != null) {
            popupWindow.setOnDismissListener(listener);
        }
    }

}
