package com.talletix.detail;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.ui.home.MovieDetailFragment;
import java.time.Duration;

/** Reaches the movie detail the way a user does: signed-in start, then a tap on a home shelf video. */
public final class DetailScreen {
    private DetailScreen() {
    }

    static RootTabbarActivity startSignedIn() throws Exception {
        return (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
    }

    /** Taps the video whose poster is described by title on the home tab. */
    public static MovieDetailFragment openFromHome(RootTabbarActivity activity, String title) {
        View poster = described(activity.getWindow().getDecorView(), title);
        if (poster == null) throw new AssertionError("no video " + title + " on home: " + StartApp.texts(activity.getWindow().getDecorView()));
        tap(poster);
        return (MovieDetailFragment) current(activity);
    }

    static Fragment current(RootTabbarActivity activity) {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0);
    }

    /** Clicks the view or the nearest parent that listens for clicks, past the lists' double-tap guard. */
    static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        StartApp.settle();
    }

    /** The video ids on the signed-in user's watchlist, read back from the server through the app's client. */
    static java.util.List<Integer> watchlistOnServer() throws Exception {
        int domainId = com.talletix.utils.AuthService.getInstance().user.getCurrentIdentity().getDomainId();
        int listId = com.talletix.kapi.KapiService.INSTANCE.getWatchlist(domainId, false).getListId();
        java.util.List<Integer> ids = new java.util.ArrayList<>();
        for (com.talletix.models.WatchlistItemModel item : com.talletix.kapi.KapiService.INSTANCE.getWatchlistItems(false, domainId, listId, 0, 20)) ids.add(item.getVideoId());
        return ids;
    }

    static View described(View view, String description) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (description.contentEquals(String.valueOf(view.getContentDescription()))) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = described(group.getChildAt(i), description);
                if (found != null) return found;
            }
        }
        return null;
    }
}
