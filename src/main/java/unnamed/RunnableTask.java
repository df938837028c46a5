/*
 * A Runnable whose kind selects which of two UI actions runs on target. Kind 3 treats target as
 * the root activity and, while it is alive, opens the app-rating screen. That happens only when
 * the current destination defines that action. Any other kind treats target as the video list
 * fragment and moves focus to the first visible item. It then sends that item an accessibility
 * action and an accessibility event.
 */
package unnamed;

import android.view.View;

import androidx.navigation.NavBackStackEntry;

import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.VideoListDisplayFragment;

public final class RunnableTask implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 3:
                RootTabbarActivity activity = (RootTabbarActivity) target;
                int i = RootTabbarActivity.DEFAULT_FLAG;
                // Skipping a finishing or destroyed activity keeps navigation from running on a
                // dead controller.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    NavBackStackEntry source = activity.getNavController().getCurrentBackStackEntry();
                    // Checking the action on the current destination first means navigate is never
                    // asked for an action that destination lacks.
                    if ((source != null ? source.getDestination().getAction(R.id.action_global_to_app_rating) : null) != null) {
                        activity.getNavController().navigate(R.id.action_global_to_app_rating, null, null);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Moves accessibility focus to the first list item.
                VideoListDisplayFragment fragment = (VideoListDisplayFragment) target;
                // With no child laid out yet, childAt is null and nothing below runs.
                View childAt = fragment.getRvVideos().getChildAt(0);
                View tv_library_name = childAt != null ? childAt.findViewById(R.id.tv_library_name) : null;
                // The item view itself is used when the first child has no library name view.
                if (tv_library_name == null && childAt != null) {
                    tv_library_name = childAt.findViewById(R.id.ll_video_item);
                }
                if (tv_library_name != null) {
                    tv_library_name.requestFocus();
                }
                if (tv_library_name != null) {
                    tv_library_name.performAccessibilityAction(64, null);
                }
                if (tv_library_name != null) {
                    tv_library_name.sendAccessibilityEvent(8);
                    return;
                }
                return;
        }
    }
}
