package com.talletix.membership;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;

/** Small helpers for the membership tests: find a view by its text and click it as a user does. */
final class Screens {
    private Screens() {}

    static View withText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view that shows the text, or the nearest clickable view around it. */
    static void click(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\" in " + StartApp.texts(activity.getWindow().getDecorView()));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        StartApp.settle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        StartApp.settle();
    }

    static int destination(Activity activity) {
        return ((RootTabbarActivity) activity).navController.getCurrentDestination().getId();
    }

    /** Texts of the dialog shown last, or an empty list when none is showing. */
    static java.util.List<String> dialogTexts() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? java.util.List.of() : StartApp.texts(dialog.getWindow().getDecorView());
    }

    static void type(Activity activity, int id, String text) {
        ((android.widget.EditText) activity.findViewById(id)).setText(text);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        StartApp.settle();
    }

    static java.util.List<String> texts(Activity activity) {
        return StartApp.texts(activity.getWindow().getDecorView());
    }

    /** From the launcher to the add-card screen of a branch: its city found in the search bar, then the branch on the map. */
    static Activity cardFormOf(String city, String branch) {
        Activity activity = StartApp.launch();
        click(activity, com.talletix.R.id.btn_getstarted);
        click(activity, com.talletix.R.id.btn_find_library);
        click(activity, com.talletix.R.id.et_map_search);
        type(activity, com.talletix.R.id.et_library_search, city.substring(0, 4));
        click(activity, city);
        click(activity, branch);
        return activity;
    }

    static com.talletix.ui.onboarding.OnboardingViewModel onboarding(Activity activity) {
        RootTabbarActivity root = (RootTabbarActivity) activity;
        return new androidx.lifecycle.ViewModelProvider(root, root.viewModelFactory).get(com.talletix.ui.onboarding.OnboardingViewModel.class);
    }

    /** Dismisses the dialog shown last, as its first button does. */
    static void dismissDialog() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        StartApp.settle();
    }
}
