/*
 * Turns taps on ClickableSpan text in a TextView into link clicks. The touch point is mapped to a
 * character offset; a press selects the span under it and a release calls its onClick. Touches
 * that miss a span, other actions, and any caught exception all fall through to
 * ArrowKeyMovementMethod.
 */
package com.talletix.utils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class MyMovementMethod extends ArrowKeyMovementMethod {

    private static MyMovementMethod sInstance;

    /**
     * Lazily creates one shared instance, handed out to callers as a MovementMethod.
     */
    public static MovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new MyMovementMethod();

        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        try {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Padding and scroll move the raw view coordinates into layout coordinates; for
                // example, x 50 with left padding 12 and scrollX 0 gives 38.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // A zero-width range returns the spans that cover this offset, and only the first
                // one is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {

                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }

                    // Returning here skips the base-class handling for this event.
                    return true;
                }

            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception exp) {
            exp.printStackTrace();
        }

        return super.onTouchEvent(widget, buffer, event);
    }

}
