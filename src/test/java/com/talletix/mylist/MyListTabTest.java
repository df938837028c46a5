/*
 * Drives the My List tab of a signed-in app: history and watchlist entries are first written
 * through KapiService, then the tab is opened and its pages are checked against the server. Each
 * test gets a freshly launched activity from the @Before method. The list helper reaches a page's
 * RecyclerView through Tabs.screen and Tabs.child, so the My List screen must be the host's
 * primary fragment when it is called. Row menus are driven through pickFromMenu, and counts come
 * from the PaginationAdapter's getContentCount.
 */
package com.talletix.mylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.kapi.KapiService;
import com.talletix.search.Tabs;
import com.talletix.ui.mylist.ContinueWatchingFragment;
import com.talletix.ui.mylist.MyListBottomSheet;
import com.talletix.ui.mylist.WatchlistFragment;
import com.talletix.view.adapters.PaginationAdapter;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The My List tab of a signed-in start against the KAPI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyListTabTest {
    /**
     * Rule holding the KAPI stub server that both the KapiService calls below and the launched app
     * talk to.
     */
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();
    private RootTabbarActivity activity;

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each one starts from a freshly launched, signed-in
        // RootTabbarActivity.
        activity = (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
    }

    /**
     * requireView throws if the page fragment has no view yet, so call this only after the tab is
     * open and that page has been created.
     */
    private RecyclerView list(Class<? extends Fragment> page) {
        return Tabs.child(Tabs.screen(activity), page).requireView().findViewById(R.id.rv_videos);
    }

    /**
     * Fails with ClassCastException if the page uses another adapter type, and with
     * NullPointerException if the list has no adapter yet.
     */
    private static int count(RecyclerView list) {
        return ((PaginationAdapter) list.getAdapter()).getContentCount();
    }

    /** Opens the row's menu and picks the item titled item. */
    private void pickFromMenu(Fragment page, RecyclerView list, String title, String item) {
        // Tabs.row only searches attached children, so the row must be laid out (scrolled into
        // view) before this tap.
        Tabs.row(list, title).findViewById(R.id.action_button).performClick();
        StartApp.settle();
        // The sheet is looked up among the page fragment's children, so it must have been added
        // there by the time settle returns.
        MyListBottomSheet sheet = Tabs.child(page, MyListBottomSheet.class);
        Tabs.row(sheet.requireView().findViewById(R.id.my_list_menu_items), item).performClick();
        // Lets the removal reach the server and the list refresh before the caller asserts on
        // counts.
        StartApp.settle();
    }

    @Test
    public void tabShowsBothPagesAndReopensOnTheLastOne() {
        Tabs.click(activity, R.id.my_list);
        TabLayout tabs = activity.findViewById(R.id.tl_mylist);
        assertEquals(2, tabs.getTabCount());
        // Page order matters: index 0 is Continue watching and index 1 is Watchlist, which the
        // rest of the test relies on.
        assertEquals("Continue watching", tabs.getTabAt(0).getText().toString());
        assertEquals("Watchlist", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        // Settling lets ViewPager2 move to the Watchlist page before the tab is left.
        StartApp.settle();

        Tabs.click(activity, R.id.home);
        Tabs.click(activity, R.id.my_list);
        // After going to Home and back, the pager must reopen on page 1 rather than reset to page
        // 0.
        assertEquals(1, ((ViewPager2) activity.findViewById(R.id.vp_mylist)).getCurrentItem());
    }

    @Test
    public void continueWatchingShowsHistoryResumesAndRemoves() throws Exception {
        // Starts a play of video 7 in domain 1 and records 600000 ms of progress on it, so that
        // video is in the server's history before the tab opens.
        String playId = KapiService.INSTANCE.startPlay(1, 7).getPlayId();
        KapiService.INSTANCE.updateWatchProgress(0, 600000, playId);
        Tabs.click(activity, R.id.my_list);
        RecyclerView list = list(ContinueWatchingFragment.class);
        assertEquals(1, count(list));

        // The page fragment is looked up again here because pickFromMenu needs the fragment that
        // owns the bottom sheet.
        pickFromMenu(Tabs.child(Tabs.screen(activity), ContinueWatchingFragment.class), list, "Copper Rain", "Remove from continue watching");
        assertEquals(0, count(list));
        assertTrue(StartApp.texts(activity.getWindow().getDecorView()).contains("Nothing to continue yet"));
        // The UI count alone is not enough: the removal must also have cleared the server-side
        // history.
        assertEquals("the server's history is empty", 0, KapiService.INSTANCE.getHistory(1, false).size());
    }

    /** The detail of a started video shows its progress bar at the watched share (600 of 4182 seconds). */
    @Test
    public void tappingAContinueWatchingRowOpensTheVideoToResume() throws Exception {
        KapiService.INSTANCE.updateWatchProgress(0, 600000, KapiService.INSTANCE.startPlay(1, 7).getPlayId());
        Tabs.click(activity, R.id.my_list);
        // The tap goes to card_container rather than the action button, which opens the menu
        // instead.
        Tabs.row(list(ContinueWatchingFragment.class), "Copper Rain").findViewById(R.id.card_container).performClick();
        StartApp.settle();
        assertEquals("navigation_movie_detail", Tabs.destination(activity));
        assertEquals(ViewGroup.VISIBLE, activity.findViewById(R.id.rl_progress_container).getVisibility());
        // 600 / 4182 is about 0.1435, so the progress weight is about 14.35; comparing against 14
        // with a 0.5 tolerance allows for rounding either way.
        assertEquals(14, ((LinearLayout.LayoutParams) activity.findViewById(R.id.ll_progress_percentage).getLayoutParams()).weight, 0.5f);
    }

    @Test
    public void watchlistPagesOf20AndTheItemMenuRemoves() throws Exception {
        // Adds videos 1 to 25 to domain 1's watchlist, which is five more than one page of 20.
        for (int videoId = 1; videoId <= 25; videoId++) {
            KapiService.INSTANCE.addWatchlistItem(1, videoId);
        }
        Tabs.click(activity, R.id.my_list);
        ((TabLayout) activity.findViewById(R.id.tl_mylist)).getTabAt(1).select();
        StartApp.settle();
        RecyclerView list = list(WatchlistFragment.class);
        assertEquals(20, count(list));
        Tabs.scrollToEnd(list);
        // Scrolling to the end loads the second page, so 20 + 5 = 25 items are held.
        assertEquals(25, count(list));

        // Returns to the top so that the first rows are attached again; Tabs.row cannot find rows
        // that are scrolled out.
        list.scrollToPosition(0);
        StartApp.settle();
        pickFromMenu(Tabs.child(Tabs.screen(activity), WatchlistFragment.class), list, "River Lights", "Remove from watchlist");
        assertEquals(24, count(list));
        // The server's own watchlist must also drop from 25 to 24 entries.
        assertEquals(24, KapiService.INSTANCE.getWatchlist(1, false).getItemList().size());
    }
}
