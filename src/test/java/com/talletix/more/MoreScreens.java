/*
 * Test helpers for the More tab: openMore signs in and presses the tab, and click finds a view by
 * its exact text, climbs to a parent with a click listener, then settles. The finder skips any
 * view that is not VISIBLE, along with its whole subtree, so hidden texts never match.
 */
package com.talletix.more;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;

/** Opens the More tab of a signed-in start and clicks the views on its screens by their text. */
final class MoreScreens {
    private MoreScreens() {}

    static RootTabbarActivity openMore(String email, String password) throws Exception {
        RootTabbarActivity activity = (RootTabbarActivity) StartApp.launchSignedIn(email, password);
        activity.findViewById(R.id.more).performClick();
        StartApp.settle();
        return activity;
    }

    static int destination(RootTabbarActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    /** Clicks the view with this text, or the nearest parent of it that takes clicks. */
    static void click(View root, String text) {
        // Depth-first search, where the first match in child order wins.
        View view = find(root, text);
        if (view == null) throw new AssertionError("No view shows \"" + text + "\" in " + StartApp.texts(root));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        // Clicks the nearest of the match and its ancestors that has an OnClickListener; when none
        // has one, the loop stops at the outermost view and clicks that.
        view.performClick();
        StartApp.settle();
    }

    static void click(RootTabbarActivity activity, String text) {
        click(activity.getWindow().getDecorView(), text);
    }

    static void click(RootTabbarActivity activity, int id) {
        activity.findViewById(id).performClick();
        StartApp.settle();
    }

    /**
     * True only for an exact match among the collected texts.
     */
    static boolean shows(RootTabbarActivity activity, String text) {
        return StartApp.texts(activity.getWindow().getDecorView()).contains(text);
    }

    private static View find(View view, String text) {
        // Checks only this view's own flag, but INVISIBLE or GONE prunes the whole branch, so text
        // inside a hidden group is never found.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the CharSequence as it is, styled text included, without turning
        // it into a String first.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
