/*
 * Holds layout helpers: a shared params object with zero margins, and a recursive check for an
 * active layout transition anywhere in a view tree.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class LayoutUtils {

  /**
   * Width and height of -1 are MATCH_PARENT; this single instance is shared and mutable, so any
   * change made through it is seen by every user.
   */
  public static final ViewGroup.MarginLayoutParams EMPTY_MARGINS =
      new ViewGroup.MarginLayoutParams(-1, -1);

  static {
    EMPTY_MARGINS.setMargins(0, 0, 0, 0);
  }

  // True when this view or any descendant group is running a layout transition.
  public static boolean isLayoutChanging(View v) {
    if (v instanceof ViewGroup) {
      ViewGroup vg = (ViewGroup) v;
      LayoutTransition tm = vg.getLayoutTransition();
      if (tm != null && tm.isChangingLayout()) {
        return true;
      } else {
        int len = vg.getChildCount();
        for (int i = 0; i < len; i++) {
          if (isLayoutChanging(vg.getChildAt(i))) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
