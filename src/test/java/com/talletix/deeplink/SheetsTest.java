package com.talletix.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.fragment.app.DialogFragment;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.WelcomeBottomSheet;
import com.talletix.shared_pref.SharedPrefUtils;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The welcome sheet the app shows over a first home visit: none for a library without tickets, paged to the end and closed for one with tickets. */
@RunWith(RobolectricTestRunner.class)
public class SheetsTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();

    /** Next until the last page, where Done replaces Next; Done closes the sheet. */
    private static void pageToDoneAndClose(DialogFragment sheet, int next, int previous, int done) {
        View view = sheet.requireView();
        assertEquals(View.INVISIBLE, view.findViewById(previous).getVisibility());
        while (view.findViewById(next).getVisibility() == View.VISIBLE) {
            assertEquals(View.GONE, view.findViewById(done).getVisibility());
            view.findViewById(next).performClick();
            StartApp.settle();
        }
        assertEquals(View.VISIBLE, view.findViewById(previous).getVisibility());
        view.findViewById(done).performClick();
        StartApp.settle();
        assertFalse(sheet.isAdded());
    }

    /**
     * A public library member's first home visit opens the welcome sheet; the stand-in's libraries
     * have neither tickets nor a subscription, so it has no page to show and closes itself.
     */
    @Test
    public void firstHomeVisitOpensTheWelcomeSheet() throws Exception {
        SharedPrefUtils.Companion.getInstance();
        SharedPrefUtils.Companion.setFirstTimeUser(true);
        RootTabbarActivity activity = (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
        assertTrue(activity.getPendingState() instanceof WelcomeBottomSheet);
        assertFalse(activity.getPendingState().isAdded());
    }

    /** A member of a library with tickets: the welcome sheet shows the partner and ticket pages, then Done closes it. */
    @Test
    public void ticketedLibraryWelcomeSheetPagesToDone() throws Exception {
        SharedPrefUtils.Companion.getInstance();
        SharedPrefUtils.Companion.setFirstTimeUser(true);
        RootTabbarActivity activity = (RootTabbarActivity) StartApp.launchSignedIn("dora@example.org", "tide-window-4");
        WelcomeBottomSheet sheet = (WelcomeBottomSheet) activity.getPendingState();
        assertTrue(sheet.isAdded());
        assertTrue(StartApp.texts(sheet.requireView()).toString(), StartApp.texts(sheet.requireView()).toString().contains("Elmstead"));
        androidx.viewpager2.widget.ViewPager2 pager = sheet.requireView().findViewById(R.id.pager);
        pageToDoneAndClose(sheet, R.id.btn_next, R.id.btn_previous, R.id.tv_done);
        assertEquals("partner, ticket and kids pages", 2, pager.getCurrentItem());
    }
}
