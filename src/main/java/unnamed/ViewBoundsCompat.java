/*
 * Sets a view's four bounds in one platform call while that call is available.
 */
package unnamed;

import android.view.View;

public class ViewBoundsCompat extends vq5 {

    public static boolean useNativeBounds = true;

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (useNativeBounds) {
            try {
                ViewBoundsApi.applyBounds(view, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                // The static flag is shared, so after the first NoSuchMethodError every later call
                // on any instance does nothing.
                useNativeBounds = false;
            }
        }
    }

    public static final class ViewBoundsApi {
        public static void applyBounds(View view, int left, int top, int right, int bottom) {
            view.setLeftTopRightBottom(left, top, right, bottom);
        }
    }

}
