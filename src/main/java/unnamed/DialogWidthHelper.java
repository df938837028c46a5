/*
 * Returns a fixed dialog width in pixels from a dimension resource: the "minor" value when the
 * screen is taller than it is wide, otherwise the "major" one.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.talletix.R;

public final class DialogWidthHelper {
    public static int getDialogFixedWidthPx(Context context) {
        float f;
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        boolean bl = displayMetrics.widthPixels < displayMetrics.heightPixels;
        TypedValue typedValue = new TypedValue();
        Resources resources = context.getResources();
        int n = bl ? R.dimen.mr_dialog_fixed_width_minor : R.dimen.mr_dialog_fixed_width_major;
        resources.getValue(n, typedValue, true);
        int n2 = typedValue.type;
        // Type 5 is TypedValue.TYPE_DIMENSION and 6 is TYPE_FRACTION; any other type returns -2,
        // the value of ViewGroup.LayoutParams.WRAP_CONTENT.
        if (n2 == 5) {
            f = typedValue.getDimension(displayMetrics);
        } else {
            if (n2 != 6) return -2;
            int n3 = displayMetrics.widthPixels;
            // Both bases are the screen width, so a 50% fraction on a 1080 px screen gives 540.
            f = typedValue.getFraction(n3, n3);
        }
        return (int)f;
    }
}
