/*
 * Gives the calendar toggle's click action a spoken label that names the selection view it
 * switches to, based on whether the view in calendar.q is visible.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.talletix.R;

/** Describes the calendar toggle's click action by the selection view it switches to. */
public final class CalendarToggleAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final com.google.android.material.datepicker.c calendar;

    public CalendarToggleAccessibilityDelegate(com.google.android.material.datepicker.c calendar) {
        this.calendar = calendar;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        // The wrapped platform delegate fills in the node first; the added click action then
        // carries this custom label in place of the default one.
        mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.mInfo);
        String toggleDescription =
                calendar.q.getVisibility() == View.VISIBLE
                        ? calendar.getString(R.string.mtrl_picker_toggle_to_year_selection)
                        : calendar.getString(R.string.mtrl_picker_toggle_to_day_selection);

        info.addAction(
                new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                        AccessibilityNodeInfo.ACTION_CLICK, toggleDescription));
    }
}
