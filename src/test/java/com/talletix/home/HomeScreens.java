package com.talletix.home;

import android.app.Activity;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.ShelvesAdapter;
import com.talletix.StartApp;
import com.talletix.kapi.KapiService;
import com.talletix.models.ShelfCellModel;
import java.util.ArrayList;
import java.util.List;
import org.openapitools.kapi.models.LoginEmailUserDto;
import org.openapitools.kapi.models.LoginUserRequestDto;

/** Helpers of the home and browse tests: sign-in state on the stand-in, the shelves on screen. */
final class HomeScreens {
    private HomeScreens() {
    }

    static RootTabbarActivity ada() throws Exception {
        return (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
    }

    /** Logs in on the stand-in (as the app's client does) so that a test can give the user history or a watchlist first. */
    static void login(String email, String password) throws Exception {
        KapiService.INSTANCE.generateToken();
        KapiService.INSTANCE.login(new LoginUserRequestDto(LoginUserRequestDto.CredentialType.email,
                new LoginEmailUserDto(email, password), null, null), false);
    }

    static RecyclerView shelvesList(Activity activity) {
        return activity.findViewById(R.id.rv_shelves);
    }

    static List<String> shelfTitles(Activity activity) {
        List<String> titles = new ArrayList<>();
        for (ShelfCellModel cell : ((ShelvesAdapter) shelvesList(activity).getAdapter()).getShelves()) {
            titles.add(cell.getShelfModel().getTitle());
        }
        return titles;
    }

    /** The row on screen whose shelf title is the one given. */
    static View row(Activity activity, String title) {
        RecyclerView list = shelvesList(activity);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            android.widget.TextView titleView = child.findViewById(R.id.tv_title_shelf);
            if (titleView != null && title.contentEquals(titleView.getText())) {
                return child;
            }
        }
        throw new AssertionError("no row " + title + " on screen");
    }

    static int currentDestination(RootTabbarActivity activity) {
        return activity.navController.getCurrentDestination().getId();
    }

    static void scrollToEnd(RecyclerView list) {
        list.scrollBy(0, 100000);
        StartApp.settle();
    }

}
