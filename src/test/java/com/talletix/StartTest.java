package com.talletix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.talletix.models.TokenModel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start through the manifest's launcher activity: splash, token from the server, landing. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();

    @Test
    public void newUserGoesFromSplashToLanding() {
        Activity activity = StartApp.launch();
        RootTabbarActivity root = (RootTabbarActivity) activity;
        // The graph starts at the splash, so a current destination of landing shows that the
        // splash moved on.
        assertEquals(R.id.navigation_splash, root.navController.getGraph().getStartDestinationId());
        assertEquals(R.id.navigation_landing, root.navController.getCurrentDestination().getId());
        assertFalse("the splash stored the server's visitor token", TokenModel.getRawToken() == null || TokenModel.getRawToken().isEmpty());
        // The Log in text is on screen after a visitor's start on the landing screen.
        assertTrue(StartApp.texts(activity.getWindow().getDecorView()).contains("Log in"));
    }

    @Test
    public void savedSessionGoesToHomeWithShelves() throws Exception {
        RootTabbarActivity root = (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
        assertEquals(R.id.navigation_category_shelf_home, root.navController.getCurrentDestination().getId());
        assertTrue(StartApp.texts(root.getWindow().getDecorView()).contains("New arrivals"));
    }
}
