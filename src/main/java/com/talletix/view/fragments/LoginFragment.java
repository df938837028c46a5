/*
 * Provides the shared base for login screens: subclasses supply the inflated layout, and
 * onCreateView first takes the delegate from LoginActivity, then initView binds the fields, clear
 * buttons, Facebook button and terms text. checkBtnNextActivate styles the Next button and sets
 * btnNextReady from the field contents, while the error and success helpers reset fields,
 * backgrounds and the button. Google sign in starts with showGoogleFragment, and a successful
 * result passed to handleSignInResultGoogle becomes an access token, fetched off the main thread
 * and handed to the LoginDelegate behind the loader. The Facebook callback manager is made in
 * onCreate, and the Google client belongs to the hosting LoginActivity, which this class casts to
 * directly.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.talletix.R;
import com.talletix.interfaces.delegate.LoginDelegate;
import com.talletix.scenario.MainScenario;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.KeyboardHelper;
import com.talletix.utils.MyMovementMethod;
import com.talletix.view.activities.LoginActivity;

import java.io.IOException;
import java.util.Arrays;

/**
 * Base screen for the login flows: social sign in (Google, Facebook) and field handling.
 *
 */
public abstract class LoginFragment extends Fragment {
    protected static final String USERINFO_SCOPE = "https://www.googleapis.com/auth/userinfo.profile";
    protected static final String G_PLUS_SCOPE = "oauth2:https://www.googleapis.com/auth/plus.me";
    /**
     * Joins both scopes with a space after the oauth2: prefix carried by the first, the
     * single-string form that GoogleAuthUtil.getToken takes in loadAccessToken.
     */
    protected static final String SCOPES = G_PLUS_SCOPE + " " + USERINFO_SCOPE;

    protected EditText etFirstName;
    protected EditText etLastName;
    protected EditText etEmail;
    protected EditText etPass;
    protected ImageView imgCancel;
    protected RelativeLayout rlCancelFieldFirst;
    protected RelativeLayout rlCancelFieldLast;
    protected RelativeLayout rlCancelFieldEmail;
    protected RelativeLayout rlCancelFieldPass;
    protected TextView tvForgotPass;
    protected TextView tvQuestionAccount;
    protected TextView tvQuestionAccountBottom;
    protected LoginButton loginButtonFacebook;
    protected Button btnNext;
    protected RelativeLayout btnGoogleAuth;
    protected RelativeLayout btnFacebookAuth;
    protected LinearLayout llViewOr;
    protected LinearLayout llFacebookAuth, llname, llFirstName, llLastname, llPass, llEmail, llMainContent;
    /**
     * Created in onCreate and shared with a hosting LoginActivity.
     */
    protected CallbackManager callbackManager;
    protected LoginDelegate loginDelegate;
    /**
     * Set true only by checkBtnNextActivate when the current mode's required fields hold non-blank
     * text; inactiveSendButton and clearFields set it back to false.
     */
    protected Boolean btnNextReady = false;
    protected TextView tvNotifLogin, tvWelcomeTo, tvNotifforget;
    protected ProgressBar pbLoader;
    protected TextView tvTermsAndConditions;

    /**
     * The Facebook manager is created here, before the view and its Facebook button are built.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSDKFacebook();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Refreshes the delegate before building the view, so later calls such as signSocialGoogle
        // reach the hosting LoginActivity's delegate; under any other host the value given to
        // setLoginDelegate is kept.
        updateDelegate();
        return initView(getLayoutResource(inflater, container));
    }

    /**
     * Subclasses inflate and return their own layout; it must contain the ids that initView uses
     * right away, or setup stops at the first one missing.
     */
    protected abstract View getLayoutResource(LayoutInflater inflater, ViewGroup container);

    private void updateDelegate(){
        if(getActivity() instanceof LoginActivity){
            loginDelegate = ((LoginActivity) getActivity()).getLoginDelegate();
        }
    }
    /**
     * Initialize al elements for the activity. finding the views and handle the onclick
     *
     * @param v view to initialize all their views
     * @return View root view with the elements fill it
     */
    protected View initView(View v) {
        //initialize all elements from the xml
        try {
            // All setup shares one try block: if any step throws, for instance on a view id absent
            // from the subclass layout, the remaining steps are skipped and the partly wired view
            // is still returned.
            imgCancel = v.findViewById(R.id.img_cancel);
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    MainScenario.getInstance().createScenario("");
                    LoginFragment.this.getActivity().finish();
                }
            });

            btnFacebookAuth = v.findViewById(R.id.btn_facebook_auth);
            btnGoogleAuth = v.findViewById(R.id.btn_google_auth);
            btnNext=v.findViewById(R.id.btn_next);
            llViewOr=v.findViewById(R.id.ll_view_or);
            llFacebookAuth=v.findViewById(R.id.rl_facebook_auth);
            llname = v.findViewById(R.id.ll_name);
            llFirstName = v.findViewById(R.id.ll_first_name);
            llLastname= v.findViewById(R.id.ll_last_name);
            llPass=v.findViewById(R.id.ll_pass);
            llEmail=v.findViewById(R.id.ll_email);
            llMainContent=v.findViewById(R.id.ll_login);
            etFirstName = v.findViewById(R.id.et_first_name);
            etLastName = v.findViewById(R.id.et_last_name);
            etEmail = v.findViewById(R.id.et_email);
            etPass = v.findViewById(R.id.et_pass);
            tvWelcomeTo = v.findViewById(R.id.textWelcomeTo);
            tvNotifLogin = v.findViewById(R.id.tv_notif_login);
            tvNotifforget = v.findViewById(R.id.tvNotifforget);
            tvForgotPass = v.findViewById(R.id.tv_forgot_password);
            tvQuestionAccount = v.findViewById(R.id.tv_question_account);
            tvQuestionAccountBottom = v.findViewById(R.id.tv_question_account_bottom);
            tvTermsAndConditions = v.findViewById(R.id.tv_terms_and_conditions);
            tvTermsAndConditions.setMovementMethod(MyMovementMethod.getInstance());
            // The flag argument of Html.fromHtml exists only from API 24 (N); older devices use
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Parses twice: the first pass turns the resource into plain text, so markup
                // stored escaped (for example &lt;b&gt;) becomes real tags, and the second pass
                // renders those tags as styled text.
                String updatedTermsandConditions = Html.fromHtml(getString(R.string.terms_and_conditions),Html.FROM_HTML_MODE_LEGACY).toString();
                tvTermsAndConditions.setText( Html.fromHtml(updatedTermsandConditions ,Html.FROM_HTML_MODE_LEGACY));
            } else {
                String updatedTermsandConditions = Html.fromHtml(getString(R.string.terms_and_conditions)).toString();
                tvTermsAndConditions.setText( Html.fromHtml(updatedTermsandConditions));
            }
            pbLoader = v.findViewById(R.id.pb_loader);
            // Tints the indeterminate spinner gray by multiplying its colors.
            pbLoader.getIndeterminateDrawable().setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);
            loginButtonFacebook = v.findViewById(R.id.login_button_facebook);
            // Asks Facebook for the email and public profile read permissions when this button
            // logs in.
            loginButtonFacebook.setReadPermissions(Arrays.asList("email","public_profile"));
            rlCancelFieldFirst=v.findViewById(R.id.rl_cancel_first);
            rlCancelFieldLast=v.findViewById(R.id.rl_cancel_last);
            rlCancelFieldEmail=v.findViewById(R.id.rl_cancel_email);
            rlCancelFieldPass=v.findViewById(R.id.rl_cancel_pass);
            // Each clear button empties its own field and hides itself; checkBtnNextActivate shows
            // it again once the field has text.
            rlCancelFieldFirst.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    etFirstName.setText("");
                    rlCancelFieldFirst.setVisibility(View.GONE);
                }
            });
            rlCancelFieldLast.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    etLastName.setText("");
                    rlCancelFieldLast.setVisibility(View.GONE);
                }
            });
            rlCancelFieldEmail.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    etEmail.setText("");
                    rlCancelFieldEmail.setVisibility(View.GONE);
                }
            });
            rlCancelFieldPass.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    etPass.setText("");
                    rlCancelFieldPass.setVisibility(View.GONE);
                }
            });

            // Tapping the blank content area closes the soft keyboard.
            llMainContent.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    KeyboardHelper.dismissKeyboard(getActivity());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    //////////////////////////////////////////
    /////// Methods and  actions GMAIL  //////
    //////////////////////////////////////////

    /**
     * Starts the google sign in screen, signing out a connected client first
     *
     */
    protected void showGoogleFragment(){
        // Signing out a connected client first clears the account chosen last time, so the sign in
        // screen is not tied to it.
        if(getGoogleApiClient().isConnected()) {
            Auth.GoogleSignInApi.signOut(getGoogleApiClient());
        }
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(getGoogleApiClient());
        if(signInIntent!=null) {
            // The result is delivered to this fragment's onActivityResult with request code 7.
            startActivityForResult(signInIntent, 7);
        }
    }

    /**
     * return a google api from the Activity
     *
     */
    private GoogleApiClient getGoogleApiClient(){
        // Casts the host straight to LoginActivity, so every Google method here needs that
        // Activity as host; the client is owned by it.
        return ((LoginActivity)getActivity()).getGoogleApiClient();
    }

    /**
     * Logout from gmail by reconnecting the google api client
     *
     */
    protected void logoutGoogle(){
        // Reconnecting a connected client resets it, which this class uses as its Google logout; a
        // null or unconnected client is left as it is.
        if(getGoogleApiClient()!=null && getGoogleApiClient().isConnected()){
            getGoogleApiClient().disconnect();
            getGoogleApiClient().connect();
        }
    }

    /**
     * Creates the Facebook callback manager and hands it to the Activity
     *
     */
    private void initSDKFacebook(){
        callbackManager = CallbackManager.Factory.create();
        // The Activity receives this same manager instance; under any other host the manager stays
        // local to the fragment.
        if(getActivity()!=null && getActivity() instanceof  LoginActivity) {
            ((LoginActivity) getActivity()).setCallBackManager(callbackManager);
        }
    }


    //////////////////////////////////////////
    /////// Methods to validate fields  //////
    //////////////////////////////////////////

    /**
     * Resets the email field background after a valid email
     *
     */
    protected void succesValidEmail(){
        llEmail.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
    }

    /**
     * Unlike errorInvalidEmailString, this only shows the dialog and leaves the email text, focus
     * and Next button as they are.
     */
    protected void errorValidEmail(){
        DialogHelper.showDialogSystem(getActivity(),getActivity().getResources().getString(R.string.error), getActivity().getString(R.string.please_enter_valid_email));
    }

    /**
     * Resets the password field background after a valid password
     *
     */
    protected void succesValidPass(){
        llPass.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
    }

    /**
     * Clears the rejected password and greys out Next before the dialog, so the user must retype
     * it before Next is enabled again.
     */
    protected void errorValidPass() {
        etPass.setText(null);
        inactiveSendButton();
        DialogHelper.showDialogSystem(getActivity(), getActivity().getResources().getString(R.string.error), getActivity().getString(R.string.please_make_sure_your_password_contains_at_least_6_characters));
    }

    /**
     * Same as errorValidPass, but also puts focus back in the password field; the message shown is
     * about whitespace in the password.
     */
    protected void errorValidCharPass(){
        etPass.setText(null);
        etPass.requestFocus();
        inactiveSendButton();
        DialogHelper.showDialogSystem(getActivity(),getActivity().getResources().getString(R.string.error),getActivity().getString(R.string.please_make_sure_your_password_must_not_contain_whitespaces));
    }

    /**
     * Clears and refocuses the email field and disables Next, unlike errorValidEmail, which keeps
     * the text.
     */
    protected void errorInvalidEmailString(){
        etEmail.setText(null);
        etEmail.requestFocus();
        inactiveSendButton();
        DialogHelper.showDialogSystem(getActivity(), getActivity().getResources().getString(R.string.error), getActivity().getString(R.string.please_enter_valid_email));
    }

    /**
     * Puts the send button back in its inactive look
     */
    protected void inactiveSendButton(){
        // Does nothing while the view is unbound, so it may be called before initView.
        if(btnNext != null) {
            btnNext.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
            btnNext.setTextColor(getResources().getColor(R.color.color_6A6A6A));
            btnNextReady = false;
        }
    }

    /**
     * Resets the email and password text fields themselves, while succesValidEmail and
     * succesValidPass reset their surrounding layouts.
     */
    protected void onSuccessValid(){
        etEmail.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
        etPass.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
    }

    /**
     * mode picks which fields must be non-blank: 1 needs first name, last name, email and
     * password, 2 needs only email, and any other value needs email and password. actionCancel
     * picks the one clear button that may show: 1 first name, 2 last name, 3 email, 4 password;
     * any other value leaves all hidden. Readiness trims the text but the clear button does not,
     * so in mode 2 an email of two spaces keeps Next grey while actionCancel 3 still shows its
     * clear button.
     */
    protected void checkBtnNextActivate(int mode, int actionCancel){
        try {
            String firstName=etFirstName.getText().toString();
            String lastName =etLastName.getText().toString();
            String email = etEmail.getText().toString();
            String pass =etPass.getText().toString();
            // Cleared before the checks so it ends true only when this call's mode finds its
            // fields filled.
            btnNextReady = false;
            //Names, email and password required
            if(mode == 1) {
                if (!firstName.trim().isEmpty() && !lastName.trim().isEmpty() && !email.trim().isEmpty() && !pass.trim().isEmpty()) {
                    btnNext.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_login_backg));
                    btnNext.setTextColor(getActivity().getResources().getColor(R.color.color_ffffff));
                    btnNextReady = true;
                } else {
                    btnNext.setBackground(getActivity().getResources().getDrawable(R.drawable.ll_login_backg));
                    btnNext.setTextColor(getActivity().getResources().getColor(R.color.color_6A6A6A));
                }
            }else if(mode == 2) {
                //Only email required
                if (email.trim().isEmpty()) {
                    btnNext.setBackground(getActivity().getResources().getDrawable(R.drawable.ll_login_backg));
                    btnNext.setTextColor(getActivity().getResources().getColor(R.color.color_6A6A6A));
                } else {
                    btnNext.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_login_backg));
                    btnNext.setTextColor(getActivity().getResources().getColor(R.color.color_ffffff));
                    btnNextReady = true;
                }
            }else {
                //Email and password required
                if (!email.trim().isEmpty() && !pass.trim().isEmpty()) {
                    btnNext.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_login_backg));
                    btnNext.setTextColor(getActivity().getResources().getColor(R.color.color_ffffff));
                    btnNextReady = true;
                } else {
                    btnNext.setBackground(getActivity().getResources().getDrawable(R.drawable.ll_login_backg));
                    btnNext.setTextColor(getActivity().getResources().getColor(R.color.color_6A6A6A));
                }
            }
            // All clear buttons are hidden first, so afterwards at most the one chosen by
            // actionCancel is visible.
            hideFieldCancels();
            switch (actionCancel){
                case 1:
                    if(firstName.isEmpty()){
                        rlCancelFieldFirst.setVisibility(View.GONE);
                    }else{
                        rlCancelFieldFirst.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    if(lastName.isEmpty()){
                        rlCancelFieldLast.setVisibility(View.GONE);
                    }else{
                        rlCancelFieldLast.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    if(email.isEmpty()){
                        rlCancelFieldEmail.setVisibility(View.GONE);
                    }else{
                        rlCancelFieldEmail.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    if(pass.isEmpty()){
                        rlCancelFieldPass.setVisibility(View.GONE);
                    }else{
                        rlCancelFieldPass.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // Every check also ends the loading state, bringing Next back in place of the spinner.
            hideLoader();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void hideFieldCancels() {
        try {
            rlCancelFieldFirst.setVisibility(View.GONE);
            rlCancelFieldLast.setVisibility(View.GONE);
            rlCancelFieldEmail.setVisibility(View.GONE);
            rlCancelFieldPass.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * showLoader and hideLoader swap Next and the progress bar, so Next is gone and cannot be
     * tapped while the spinner shows.
     */
    protected void showLoader() {
        try {
            btnNext.setVisibility(View.GONE);
            pbLoader.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void hideLoader() {
        try {
            btnNext.setVisibility(View.VISIBLE);
            pbLoader.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //Method to clear the items.
    public void clearFields (boolean isPassMode){
        try {
            // true clears only the password; false empties all four fields. Either way Next is
            // greyed out and btnNextReady reset, as inactiveSendButton does.
            if (isPassMode) {
                if (etPass != null && !etPass.equals("")) {
                    etPass.setText(null);
                }
            } else {
                if (etFirstName != null && !etFirstName.equals("")) {
                    etFirstName.setText(null);
                }
                if (etLastName != null && !etLastName.equals("")) {
                    etLastName.setText(null);
                }
                if (etEmail != null && !etEmail.equals("")) {
                    etEmail.setText(null);
                }
                if (etPass != null && !etPass.equals("")) {
                    etPass.setText(null);
                }
            }
            if(btnNext != null) {
                btnNext.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
                btnNext.setTextColor(getResources().getColor(R.color.color_6A6A6A));
                btnNextReady = false;
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Logs out of Facebook each time the fragment resumes, so the Facebook button starts
            // from a signed out state.
            LoginManager.getInstance().logOut();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops automatic management against this Activity, then disconnects the client; the cast
        // requires the host to be a FragmentActivity.
        getGoogleApiClient().stopAutoManage((FragmentActivity) getActivity());
        getGoogleApiClient().disconnect();
    }

    /**
     * Shows the spinner in place of Next, then passes the provider name and token to the delegate,
     * which must already be set through updateDelegate or setLoginDelegate.
     */
    protected void signSocialGoogle(String authCode) {
        showLoader();
        loginDelegate.signUpSocial("google",authCode);
    }

    protected void loadAccessToken(final GoogleSignInResult result){
        // GoogleAuthUtil.getToken blocks on the network and must not run on the main thread, so it
        // runs on the shared AsyncTask thread pool, and onPostExecute continues on the main
        // thread.
        new AsyncTask<Void, Void, Void>() {
            String accessToken;
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    // If either exception is thrown, accessToken stays null, and onPostExecute
                    // shows an error instead of signing up.
                    accessToken = GoogleAuthUtil.getToken(getActivity(),
                            result.getSignInAccount().getEmail() , SCOPES);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GoogleAuthException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                if (accessToken == null) {
                    // The fragment may have been detached while the token loaded, so the dialog is
                    // shown only if an Activity is still attached.
                    if (getActivity() != null) {
                        // Uses the error string as both title and message.
                        DialogHelper.showDialogSystem(getActivity(), getActivity().getString(R.string.error), getActivity().getString(R.string.error));
                    }
                    return;
                }
                signSocialGoogle(accessToken);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Lets a host other than LoginActivity supply the delegate; under LoginActivity the next
     * onCreateView replaces it.
     */
    public void setLoginDelegate(LoginDelegate loginDelegate) {
        this.loginDelegate = loginDelegate;
    }

    /**
     * Failed results are ignored without a message. On success the token load starts first and
     * takes the account email from the result, so the token request does not depend on the client
     * that logoutGoogle resets right after; any exception, such as from a null account, is printed
     * and dropped.
     */
    protected void handleSignInResultGoogle(GoogleSignInResult result) {
        try{
            if (result.isSuccess()) {
                // Logs only whether a server auth code exists, never the code itself.
                Log.d("TALLETIX_APP_ANDROID", "handleSignInResult: auth code present " + (result.getSignInAccount().getServerAuthCode() != null));
                loadAccessToken(result);
                logoutGoogle();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hides the cursor in each bound field and every clear button, leaving the text and focus
     * untouched; showFocus restores them.
     */
    public void clearFocus() {
        try {
            if(etPass!= null) {
                etPass.setCursorVisible(false);
            }

            if(etEmail!= null) {
                etEmail.setCursorVisible(false);
            }

            if(etFirstName!= null) {
                etFirstName.setCursorVisible(false);
            }

            if(etLastName!= null) {
                etLastName.setCursorVisible(false);
            }
            hideFieldCancels();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void showFocus(){
        try {
            if(etPass!= null) {
                etPass.setCursorVisible(true);
            }
            if(etEmail!= null) {
                etEmail.setCursorVisible(true);
            }
            if(etFirstName!= null) {
                etFirstName.setCursorVisible(true);
            }

            if(etLastName!= null) {
                etLastName.setCursorVisible(true);
            }
            String firstName = etFirstName.getText().toString();
            String lastName = etLastName.getText().toString();
            String email = etEmail.getText().toString();
            String pass = etPass.getText().toString();

            // A clear button comes back only for a field that is both focused and non-empty: for
            // example, a focused email holding any text shows its button, while the unfocused
            // fields keep theirs hidden.
            if(!firstName.isEmpty() && etFirstName.isFocused()){
                rlCancelFieldFirst.setVisibility(View.VISIBLE);
            }

            if(!lastName.isEmpty() && etLastName.isFocused()){
                rlCancelFieldLast.setVisibility(View.VISIBLE);
            }

            if(!email.isEmpty() && etEmail.isFocused()){
                rlCancelFieldEmail.setVisibility(View.VISIBLE);
            }

            if(!pass.isEmpty() && etPass.isFocused()){
                rlCancelFieldPass.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
