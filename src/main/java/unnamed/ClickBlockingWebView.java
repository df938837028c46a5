/*
 * A WebView that still runs its normal touch and click handling but always returns false,
 * reporting each event as not handled to its caller.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public final class ClickBlockingWebView extends WebView
{

    public ClickBlockingWebView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    public final boolean onTouchEvent(MotionEvent motionevent)
    {
        super.onTouchEvent(motionevent);
        return false;
    }

    public final boolean performClick()
    {
        super.performClick();
        return false;
    }
}
