/*
 * Adds only the two standard constructors to TextView. Its nested movement method hands taps on
 * ClickableSpans to those spans and returns false for every other touch. That method is a lazily
 * created singleton, mirroring LinkMovementMethod.getInstance.
 */
package com.torsavel.hs.ui.view;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * TextView for HTML text whose links are tapped in place.
 */
public class HtmlTextView extends TextView {

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Handles a tap on a link; any other touch is left to the view, so a row holding the text
     * still gets its own clicks.
     */
    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        private static LocalLinkMovementMethod sInstance;

        /**
         * Created on first use and then shared by every TextView it is set on; it keeps no
         * per-view state.
         */
        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null) {
                sInstance = new LocalLinkMovementMethod();
            }
            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                // Converts the touch point into text-layout coordinates by removing the padding
                // and adding the scroll. For example, touch x 50 with 10px left padding and no
                // scroll gives 40.
                int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
                int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
                Layout layout = widget.getLayout();
                // The offset is the character nearest to x on the line containing y, so a touch
                // past the end of a line can still land on a link that ends that line.
                int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ClickableSpan[] links = buffer.getSpans(offset, offset, ClickableSpan.class);
                if (links.length != 0) {
                    // DOWN on a link returns true to claim the gesture so that UP is delivered
                    // here too; only UP fires the click.
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    }
                    return true;
                }
            }
            // Moves, cancels and touches off a link return false without calling super, so the
            // base class's handling of these events does not run.
            return false;
        }
    }
}
