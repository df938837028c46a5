/*
 * Drives the landing, login, login-failed, forgot-password and create-account screens through
 * their own views, reading the navigation destination after each StartApp.settle. All helpers
 * share root. screen takes the navigation host's last child fragment. view looks inside that
 * fragment's dialog when it is a DialogFragment with a dialog, and in its view otherwise; click,
 * type and error build on view. Sign-in state is read from AuthService and TokenModel after each
 * flow. One test replaces the KAPI stub server with a new one on the same port while a signed-in
 * session is open.
 */
package com.talletix.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import com.google.android.material.textfield.TextInputLayout;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.kapi.KapiService;
import com.talletix.models.AuthMethodModel;
import com.talletix.models.TokenModel;
import org.openapitools.kapi.models.InstitutionAuthMethodDto;
import com.talletix.ui.onboarding.OnboardingViewModel;
import com.talletix.utils.AuthService;
import java.util.List;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import stubs.kapi.KapiStubServer;

/** The sign-in jobs through the app's own screens against the in-process KAPI stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();
    /**
     * Set by each test before any helper runs; the helpers throw NullPointerException while it is
     * null.
     */
    private RootTabbarActivity root;

    private static int port(String baseUrl) {
        // Takes the digits between the last colon and a trailing slash: a base URL ending in
        // ":8080/" gives 8080. Without that slash the regex does not match, the string is left
        // whole, and parseInt throws NumberFormatException.
        return Integer.parseInt(baseUrl.replaceAll(".*:(\\d+)/$", "$1"));
    }

    private int at() {
        return root.navController.getCurrentDestination().getId();
    }

    private Fragment screen() {
        List<Fragment> fragments = root.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getFragments();
        // Takes the last added child as the screen on top; an empty list throws.
        return fragments.get(fragments.size() - 1);
    }

    private View view(int id) {
        Fragment screen = screen();
        // A DialogFragment keeps its views in its dialog, not in the fragment's own view, so the
        // lookup has to switch there.
        View v = screen instanceof DialogFragment && ((DialogFragment) screen).getDialog() != null
                ? ((DialogFragment) screen).getDialog().findViewById(id) : screen.requireView().findViewById(id);
        // On failure the message names the missing id and the screen that was searched.
        assertNotNull("view " + id + " on " + screen, v);
        return v;
    }

    private void click(int id) {
        view(id).performClick();
        StartApp.settle();
    }

    /**
     * No settle here: callers type several fields and then click, and only the click settles.
     */
    private void type(int id, String text) {
        ((EditText) view(id)).setText(text);
    }

    private String error(int id) {
        CharSequence error = ((TextInputLayout) view(id)).getError();
        // A field with no error returns "", so tests can compare with assertEquals(""...) instead
        // of checking for null.
        return error == null ? "" : error.toString();
    }

    private String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull("a dialog is shown", dialog);
        // Fails when no dialog was shown; otherwise returns the dialog's message as a string.
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
    }

    private void logIn(String email, String password) {
        // Every call launches a fresh activity and replaces root, starting from the landing
        // screen.
        root = (RootTabbarActivity) StartApp.launch();
        click(R.id.btn_login);
        type(R.id.et_email, email);
        type(R.id.et_pass, password);
        click(R.id.btn_next);
    }

    private String text(int res) {
        return root.getString(res);
    }

    @Test
    public void landingButtonsOpenLoginAndGetStarted() {
        root = (RootTabbarActivity) StartApp.launch();
        click(R.id.btn_login);
        assertEquals(R.id.navigation_login, at());
        // navigateUp goes from login back to landing, where the get-started button is.
        root.navigateUp();
        StartApp.settle();
        assertEquals(R.id.navigation_landing, at());
        click(R.id.btn_getstarted);
        assertEquals(R.id.navigation_getStarted, at());
    }

    @Test
    public void emailLogInSavesTheSessionAndOpensHomeWithShelves() {
        logIn("ada@example.org", "river-lights-1");
        assertEquals(R.id.navigation_category_shelf_home, at());
        assertTrue(AuthService.isLoggedIn());
        // The saved session belongs to user 1.
        assertEquals("1", String.valueOf(TokenModel.getUserId()));
        List<String> texts = StartApp.texts(root.getWindow().getDecorView());
        // The home screen's shelves are loaded, and one of them is New arrivals.
        assertTrue(texts.toString(), texts.contains("New arrivals"));
    }

    @Test
    public void wrongPasswordOpensLoginFailedWhoseButtonsWork() {
        logIn("ada@example.org", "wrong-password");
        assertEquals(R.id.navigation_login_failed, at());
        assertEquals(text(R.string.sorry_we_could_not_find_email_pass), ((android.widget.TextView) view(R.id.error_message)).getText().toString());
        assertFalse(AuthService.isLoggedIn());
        click(R.id.error_btn_try_again);
        assertEquals(R.id.navigation_login, at());
        // Next again, with the fields as they are, fails again and reopens the login-failed
        // screen.
        click(R.id.btn_next);
        assertEquals(R.id.navigation_login_failed, at());
        click(R.id.error_btn_forgot);
        assertEquals(R.id.navigation_forgot_password, at());
        // Goes back to login from forgot password so that a failed Next can reach the sign-up
        // button.
        root.navigateUp();
        StartApp.settle();
        click(R.id.btn_next);
        click(R.id.error_btn_signup);
        assertEquals(R.id.navigation_getStarted, at());
    }

    @Test
    public void logInChecksTheFieldsBeforeAsking() {
        // "ada@example" has no top-level domain and "abc" fails the complexity rule, so both
        // fields report errors and no request is made.
        logIn("ada@example", "abc");
        assertEquals(R.id.navigation_login, at());
        assertEquals(text(R.string.please_enter_valid_email), error(R.id.til_email));
        assertEquals(text(R.string.password_complexity_error), error(R.id.til_pass));
        type(R.id.et_email, "ada@example.org");
        type(R.id.et_pass, "river lights");
        click(R.id.btn_next);
        assertEquals("", error(R.id.til_email));
        // Once the email is valid its error is cleared, and a password containing a space gets the
        // whitespace error instead.
        assertEquals(text(R.string.please_make_sure_your_password_must_not_contain_whitespaces), error(R.id.til_pass));
        assertFalse(AuthService.isLoggedIn());
    }

    @Test
    public void forgotPasswordSendsTheResetOrSaysNotFound() {
        root = (RootTabbarActivity) StartApp.launch();
        click(R.id.btn_login);
        click(R.id.btn_forgot_password);
        assertEquals(R.id.navigation_forgot_password, at());
        type(R.id.et_email, "nobody@example");
        click(R.id.btn_next);
        // The email format is checked before anything is sent, so this stays on the screen with a
        // field error.
        assertEquals(text(R.string.please_enter_valid_email), error(R.id.til_email));
        type(R.id.et_email, "nobody@example.org");
        click(R.id.btn_next);
        // A well-formed but unknown email gets the not-found dialog.
        assertEquals(text(R.string.reset_password_not_found), dialogText());
        type(R.id.et_email, "ben@example.org");
        click(R.id.btn_next);
        assertEquals(text(R.string.reset_password_sent_message), dialogText());
        // A successful reset shows the sent message and returns to login.
        assertEquals(R.id.navigation_login, at());
    }

    /**
     * What the add-card screen does for a visitor before sign-up (library area): the card becomes a
     * membership on the server, its identity goes to the onboarding view model, then its next step.
     */
    private void openCreateAccount() throws Exception {
        root = (RootTabbarActivity) StartApp.launch();
        // A password-type card with every other constructor field null; login and password are set
        // below.
        AuthMethodModel card = new AuthMethodModel(InstitutionAuthMethodDto.AuthMethod.password, null, null, null, null, null, null, null);
        card.setLogin("2000111");
        card.setPassword("4321");
        // Uses the activity's own factory and owner, so this is the same OnboardingViewModel
        // instance the screens use.
        OnboardingViewModel onboarding = new ViewModelProvider(root, root.viewModelFactory).get(OnboardingViewModel.class);
        // Creates the membership in domain 1 on the server and keeps the returned institution id
        // in the view model.
        onboarding.setInstitutionId(KapiService.INSTANCE.createMembership(1, card));
        // Runs the add-card screen's next step directly, which should lead to create account.
        onboarding.getOnNextClick().invoke();
        StartApp.settle();
        assertEquals(R.id.navigation_create_account, at());
    }

    private void fillAccount(String first, String email, String password, String confirm) {
        type(R.id.et_first_name, first);
        // The last name is always the same valid value, so only the other fields vary between
        // tests.
        type(R.id.et_last_name, "Moss");
        type(R.id.et_email, email);
        type(R.id.et_pass, password);
        type(R.id.et_password_confirm, confirm);
    }

    @Test
    public void createAccountMakesTheUserAndOpensHome() throws Exception {
        openCreateAccount();
        fillAccount("Dana", "dana@example.org", "lantern-9", "lantern-9");
        ((android.widget.CheckBox) view(R.id.cb_terms_and_conditions)).setChecked(true);
        click(R.id.btn_next);
        assertEquals(R.id.navigation_category_shelf_home, at());
        assertTrue(AuthService.isLoggedIn());
        assertEquals("dana@example.org", AuthService.getInstance().user.getEmail());
    }

    @Test
    public void createAccountChecksNamesPasswordsAndTerms() throws Exception {
        openCreateAccount();
        // Three separate failures: the first name contains a digit and hyphen, the passwords
        // differ, and the terms box is unchecked.
        fillAccount("Dana-2", "dana@example.org", "lantern-9", "lantern-8");
        click(R.id.btn_next);
        assertEquals(R.id.navigation_create_account, at());
        assertEquals(text(R.string.please_enter_valid_first_name), error(R.id.til_first_name));
        assertTrue(error(R.id.til_pass).startsWith(text(R.string.password_mismatch_error)));
        // startsWith is used because the mismatch message may carry more text after the resource
        // string.
        assertTrue(error(R.id.til_password_confirm).startsWith(text(R.string.password_mismatch_error)));
        assertEquals(View.VISIBLE, view(R.id.tv_terms_validation_error).getVisibility());
        assertFalse(AuthService.isLoggedIn());
        // Corrected, the form is sent from the keyboard's Go as well.
        type(R.id.et_first_name, "Dana");
        type(R.id.et_password_confirm, "lantern-9");
        ((android.widget.CheckBox) view(R.id.cb_terms_and_conditions)).setChecked(true);
        ((EditText) view(R.id.et_password_confirm)).onEditorAction(EditorInfo.IME_ACTION_GO);
        StartApp.settle();
        assertEquals(R.id.navigation_category_shelf_home, at());
    }

    @Test
    public void createAccountWithARegisteredEmailShowsItsError() throws Exception {
        openCreateAccount();
        fillAccount("Ada", "ada@example.org", "lantern-9", "lantern-9");
        ((android.widget.CheckBox) view(R.id.cb_terms_and_conditions)).setChecked(true);
        click(R.id.btn_next);
        // An already registered email leads to the login-failed screen rather than to home.
        assertEquals(R.id.navigation_login_failed, at());
        assertEquals(text(R.string.the_email_address_is_already_registered_in_our_system),
                ((android.widget.TextView) view(R.id.error_message)).getText().toString());
        assertFalse(AuthService.isLoggedIn());
    }

    /** This host has no Play services: the sign-in screens take their own path and hide Google sign-in. */
    @Test
    public void googleSignInIsHiddenWithoutPlayServices() {
        root = (RootTabbarActivity) StartApp.launch();
        click(R.id.btn_login);
        // Without Play services both the Google button and its "or" divider are hidden, leaving
        // Next as the only way to sign in.
        assertEquals(View.GONE, view(R.id.btn_google_auth).getVisibility());
        assertEquals(View.GONE, view(R.id.ll_view_or).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.btn_next).getVisibility());
    }

    @Test
    public void signOutFromTheMoreMenuReturnsToLanding() throws Exception {
        root = (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
        root.bottomNav.setSelectedItemId(R.id.more);
        StartApp.settle();
        // The sign-out entry sits at the end of the More screen's lists, so they are scrolled
        // there first.
        scrollToEnd(screen().requireView());
        View signOut = findText(screen().requireView(), text(R.string.sign_out));
        assertNotNull(StartApp.texts(root.getWindow().getDecorView()).toString(), signOut);
        while (!signOut.isClickable()) signOut = (View) signOut.getParent();
        signOut.performClick();
        StartApp.settle();
        // Sign-out asks for confirmation in the activity's popup window, and tv_yes confirms it.
        root.getPopupWindow().getContentView().findViewById(R.id.tv_yes).performClick();
        StartApp.settle();
        assertEquals(R.id.navigation_landing, at());
        assertFalse(AuthService.isLoggedIn());
    }

    @Test
    public void anExpiredSessionReturnsToLanding() throws Exception {
        root = (RootTabbarActivity) StartApp.launchSignedIn("ada@example.org", "river-lights-1");
        assertEquals(R.id.navigation_category_shelf_home, at());
        kapi.server.stop();
        // A new stub server on the same port keeps the app's base URL valid but holds none of the
        // earlier session.
        kapi.server = new KapiStubServer(port(kapi.server.baseUrl()));
        kapi.server.start();
        // The next request from the app, made by switching to Browse, ends the session and returns
        // to landing.
        root.bottomNav.setSelectedItemId(R.id.browse);
        StartApp.settle();
        assertEquals(R.id.navigation_landing, at());
        assertFalse(AuthService.isLoggedIn());
    }

    /** Scrolls the lists of the screen to their last rows, as a user does to reach them. */
    private static void scrollToEnd(View v) {
        // Only the first RecyclerView on each branch is scrolled; its children are not searched
        // further.
        if (v instanceof androidx.recyclerview.widget.RecyclerView) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) v;
            // Jumps to the last adapter position; a measure and layout at the list's current size
            // then attach the rows at once, without waiting for a frame.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        } else if (v instanceof android.view.ViewGroup) {
            // Recurses depth-first through every child so that nested lists are reached as well.
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) scrollToEnd(((android.view.ViewGroup) v).getChildAt(i));
        }
    }

    private static View findText(View v, String text) {
        // contentEquals compares the characters of any CharSequence, so a styled text still
        // matches a plain string.
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                // Returns the first match in depth-first order, and null when nothing matches.
                if (found != null) return found;
            }
        }
        return null;
    }
}
