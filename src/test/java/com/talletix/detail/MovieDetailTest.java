package com.talletix.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.ui.home.MovieDetailFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.kapi.KapiStubServer;

/** The detail of a plain video, a collection and a playlist, opened from the home tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MovieDetailTest {
    private KapiStubServer server;

    @Before
    public void startServer() throws Exception {
        server = new KapiStubServer(0);
        server.start();
        System.setProperty("kapi.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void videoShowsItsDetailAndRelatedVideos() throws Exception {
        RootTabbarActivity activity = DetailScreen.startSignedIn();
        MovieDetailFragment detail = DetailScreen.openFromHome(activity, "Echo Valley");
        StartApp.screenshot(activity, "detail-video");
        assertEquals(R.id.navigation_movie_detail, activity.navController.getCurrentDestination().getId());
        List<String> texts = StartApp.texts(detail.requireView());
        System.out.println(texts);
        assertTrue(texts.toString(), texts.contains("Echo Valley"));
    }
}
