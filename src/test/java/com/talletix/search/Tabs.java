package com.talletix.search;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;

/** Opens a bottom tab of a signed-in start and finds the screens' fragments and rows. */
public final class Tabs {
    private Tabs() {}

    public static RootTabbarActivity open(int tabId) throws Exception {
        RootTabbarActivity activity = (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
        return click(activity, tabId);
    }

    public static RootTabbarActivity click(RootTabbarActivity activity, int tabId) {
        activity.findViewById(tabId).performClick();
        StartApp.settle();
        return activity;
    }

    public static String destination(RootTabbarActivity activity) {
        return activity.getResources().getResourceEntryName(activity.navController.getCurrentDestination().getId());
    }

    /** The fragment shown by the navigation host. */
    public static Fragment screen(RootTabbarActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof NavHostFragment) {
                return f.getChildFragmentManager().getPrimaryNavigationFragment();
            }
        }
        throw new AssertionError("no navigation host");
    }

    /** The child fragment of the given class under parent. */
    public static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " under " + parent);
    }

    /** The row of list whose texts include text. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (StartApp.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + " in " + StartApp.texts(list));
    }

    /** Scrolls list to its end, as a user flinging down, and lets the next page load. */
    public static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        StartApp.settle();
    }

    public static boolean shown(ViewGroup root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
