/*
 * An image button whose role depends on its state. setButtonState picks one of two types and swaps
 * the icon to match, and each finished touch posts the matching ButtonEvent on the RxBus. A single
 * field holds that state and both the icon and the event code read it. A night-mode change reloads
 * the background and the icon from resources. Until setButtonState is called the state is -1, so
 * no icon is set and touches post nothing.
 */
package com.torsavel.hs.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

import com.torsavel.hs.R;
import com.torsavel.hs.utils.RxBus;
import com.torsavel.hs.utils.image.NightModeListener;

public class HsFloatingButton extends ImageButton implements NightModeListener {

    public static final int TYPE_SCROLL_TO_TOP = 1;
    public static final int TYPE_DELETE_SELECTED_FAV = 2;

    /**
     * Saved at construction and used by updateIcon to look up drawables.
     */
    private Context context = null;
    private int buttonState = -1;

    public HsFloatingButton(Context context) {
        super(context);
        init(context);
    }

    public HsFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HsFloatingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void postAction() {
        // Any state other than the two types falls through without posting an event.
        switch (buttonState) {
            case TYPE_SCROLL_TO_TOP:
                RxBus.getInstance().post(new ButtonEvent(ButtonAction.scroll_to_top));
                break;
            case TYPE_DELETE_SELECTED_FAV:
                RxBus.getInstance().post(new ButtonEvent(ButtonAction.delete_selected_fav));
                break;
        }
    }

    private void updateIcon(int buttonState) {
        switch (buttonState) {
            case TYPE_SCROLL_TO_TOP:
                setImageDrawable(context.getResources().getDrawable(R.drawable.ic_float_button_top));
                break;
            case TYPE_DELETE_SELECTED_FAV:
                setImageDrawable(context.getResources().getDrawable(R.drawable.ic_delete));
                break;
        }
    }

    private void init(Context context) {
        this.context = context;
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.ic_close_btn_bg));
    }

    @Override
    public void onNightModeChanged() {
        setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_close_btn_bg));
        // Reloads the icon for the current state; with state -1 the icon stays unchanged.
        updateIcon(buttonState);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Fires on each ACTION_UP, whether or not the finger lifts inside the button; the event
        // still goes to the base class afterwards.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            postAction();
        }

        return super.onTouchEvent(event);
    }

    public void setButtonState(int buttonState) {
        this.buttonState = buttonState;
        updateIcon(this.buttonState);
    }

    public enum ButtonAction {
        scroll_to_top, delete_selected_fav
    }

    /**
     * The event put on the RxBus, carrying the action that matches buttonState.
     */
    public static class ButtonEvent {

        private ButtonAction action;

        public ButtonEvent(ButtonAction action) {
            this.action = action;
        }

        public ButtonAction getAction() {
            return action;
        }
    }
}
