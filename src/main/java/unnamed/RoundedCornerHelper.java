/*
 * On API 31 and above, reads one display corner's rounding, keeps its position as a corner index 0
 * to 3, and wraps it with the radius and center in RoundedCornerData. It returns null on older
 * APIs, when the display reports no rounded corner for that position, or when the position is
 * outside 0 to 3.
 */
package unnamed;

import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;

public final class RoundedCornerHelper {
    public static RoundedCornerData getRoundedCornerInfo(Display display, int cornerPosition) {
        if (Build.VERSION.SDK_INT >= 31) {
            // cornerPosition is one of RoundedCorner's POSITION_ constants, from 0 for top-left to
            // 3 for bottom-left.
            RoundedCorner roundedCorner = display.getRoundedCorner(cornerPosition);
            if (roundedCorner != null) {
                int position = roundedCorner.getPosition();
                int corner;
                // The nested checks pass 0 to 3 through unchanged, so position 2 gives corner 2;
                // any other value is logged and yields null.
                if (position != 0) {
                    corner = 1;
                    if (position != 1) {
                        corner = 2;
                        if (position != 2) {
                            corner = 3;
                            if (position != 3) {
                                ErrorLogger.log(StringHelper.prefix(position, "Invalid position: "));
                                return null;
                            }
                        }
                    }
                } else {
                    corner = 0;
                }
                int radius = roundedCorner.getRadius();
                Point center = roundedCorner.getCenter();
                return new RoundedCornerData(corner, radius, center);
            }
        }
        return null;
    }
}
