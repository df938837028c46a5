/*
 * Covers a library whose only sign-in is its own web page: the add-card screen becomes a WebView
 * loading that page, and the tests post the page's ks_auth_status message by hand through the
 * JavaScript interface the screen registered. A success message carrying an identity id leads to
 * account creation when signed out, or to the shelf home with that membership current when signed
 * in; a failure shows a dialog over the map. Further tests cover leaving the web login and opening
 * the institution page, first in a browser and then in the app.
 */
package com.talletix.membership;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.kapi.KapiService;
import com.talletix.models.AuthMethodModel;
import com.talletix.ui.more.AuthInstituteViewModel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.openapitools.kapi.models.InstitutionAuthMethodDto;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The library's web login (its page and the page's ks_auth_status message) and the institution page, against the KAPI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WebLoginTest {
    @Rule public final KapiStubRule kapi = new KapiStubRule();

    /**
     * Passed to createMembership and compared with the current identity's domain id, so both sides
     * name the same library.
     */
    private static final int FAIRHAVEN = 7;

    /** The add-card screen of a library whose only method is the web login: it opens the library's sign-in page. */
    private static WebView webLogin(Activity activity) {
        // Checking the destination first makes a wrong navigation fail here rather than later as a
        // null WebView.
        assertEquals(R.id.navigation_add_card_webview, Screens.destination(activity));
        return activity.findViewById(R.id.web_view);
    }

    /** Posts the page's message the way its script does, through the object the screen added as "Android". */
    private static void pageSays(WebView web, String message) {
        ((AuthInstituteViewModel) Shadows.shadowOf(web).getJavascriptInterface("Android")).receiveMessage(message);
        // Settles so the navigation the message triggers has happened before the caller asserts.
        com.talletix.StartApp.settle();
    }

    @Test
    public void webLoginLoadsTheLibrarysPageAndItsSuccessLeadsToCreateAccount() throws Exception {
        Activity activity = Screens.cardFormOf("Fairhaven", "Fairhaven Lantern Square");
        WebView web = webLogin(activity);
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        // The page loads from the library's proxy address with a context query parameter.
        assertTrue(url, url.startsWith("https://fairhaven.vendor.example/auth/proxy?context="));
        // the library's side adds the membership, then its page reports it
        AuthMethodModel proxy = new AuthMethodModel(InstitutionAuthMethodDto.AuthMethod.proxy, null, null, null, null, null, null, null);
        // Creates the membership the way the library's side would; the id it returns goes into the
        // message.
        Long identityId = KapiService.INSTANCE.createMembership(FAIRHAVEN, proxy);
        pageSays(web, "{\"type\":\"ks_auth_status\",\"success\":true,\"identityId\":" + identityId + "}");
        assertEquals(R.id.navigation_create_account, Screens.destination(activity));
        // The onboarding view model keeps the identity id from the message as the pending
        // institution id.
        assertEquals(identityId, Screens.onboarding(activity).getInstitutionId());
    }

    @Test
    public void signedInTheWebLoginsSuccessSwitchesToTheNewMembership() throws Exception {
        Activity activity = com.talletix.StartApp.launchSignedIn("ben@example.org", "paper-harbour-2");
        ((com.talletix.RootTabbarActivity) activity).bottomNav.setSelectedItemId(R.id.more);
        com.talletix.StartApp.settle();
        Screens.click(activity, "Memberships");
        Screens.click(activity, R.id.tv_user_add_library);
        Screens.click(activity, R.id.btn_find_library);
        Screens.click(activity, R.id.et_map_search);
        // Typed by hand because Screens.cardFormOf launches signed out; "Fair" is the same
        // four-letter prefix it would type.
        Screens.type(activity, R.id.et_library_search, "Fair");
        Screens.click(activity, "Fairhaven");
        Screens.click(activity, "Fairhaven Lantern Square");
        WebView web = webLogin(activity);
        AuthMethodModel proxy = new AuthMethodModel(InstitutionAuthMethodDto.AuthMethod.proxy, null, null, null, null, null, null, null);
        Long identityId = KapiService.INSTANCE.createMembership(FAIRHAVEN, proxy);
        pageSays(web, "{\"type\":\"ks_auth_status\",\"success\":true,\"identityId\":" + identityId + "}");
        // Signed in, success skips account creation and makes the new Fairhaven membership
        // current.
        assertEquals(R.id.navigation_category_shelf_home, Screens.destination(activity));
        assertEquals(FAIRHAVEN, com.talletix.utils.AuthService.getInstance().user.getCurrentIdentity().getDomainId());
    }

    @Test
    public void aFailedWebLoginShowsTheErrorOverTheMap() {
        Activity activity = Screens.cardFormOf("Fairhaven", "Fairhaven Lantern Square");
        WebView web = webLogin(activity);
        // A failure message carries no identity id.
        pageSays(web, "{\"type\":\"ks_auth_status\",\"success\":false}");
        assertTrue(Screens.dialogTexts().toString(), Screens.dialogTexts().contains("Library log in failed"));
        // the web login replaced the card screen, so going up leaves the flow instead of reopening the page
        assertEquals(R.id.navigation_find_pl, Screens.destination(activity));
    }

    @Test
    public void institutionPageLoadsTheLibrarysUrl() {
        Activity activity = com.talletix.StartApp.launch();
        Screens.click(activity, R.id.btn_getstarted);
        Screens.click(activity, R.id.btn_find_library);
        Screens.click(activity, "Northfield Central");
        // Need a library card opens the library's address in an outside browser, read here from
        // Robolectric's started-activity queue.
        Screens.click(activity, R.id.btn_need_library_card);
        Intent browser = Shadows.shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("https://northfield.library.example/", browser.getDataString());
        // Calls the view model's e-mail callback directly, which navigates to the in-app
        // institution page loading the same address.
        Screens.onboarding(activity).getOnEmailClick().invoke();
        com.talletix.StartApp.settle();
        assertEquals(R.id.navigation_institute_webview, Screens.destination(activity));
        WebView web = activity.findViewById(R.id.web_view);
        assertEquals("https://northfield.library.example/", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backFromTheWebLoginReturnsToTheMap() {
        Activity activity = Screens.cardFormOf("Fairhaven", "Fairhaven Lantern Square");
        webLogin(activity);
        // Back from the web login skips the card screen it replaced and returns to the map.
        Screens.click(activity, R.id.toolbar_back_arrow);
        assertEquals(R.id.navigation_find_pl, Screens.destination(activity));
    }
}
