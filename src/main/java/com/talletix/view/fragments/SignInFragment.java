/*
 * Sets up the shared login layout inherited from LoginFragment for email and password sign-in and
 * wires up its controls. signIn validates the credentials in order. On failure it shows the
 * activity's incorrect-login popup; otherwise it shows the loader and passes the credentials to
 * loginDelegate. The Facebook and Google buttons send an analytics event and start their flows.
 * Facebook results arrive through callbackManager and go to loginDelegate.signInSocial with the
 * provider "facebook", and signSocialGoogle does the same with "google". Text and focus listeners
 * re-check whether the Next button is ready, which gates both the button and the keyboard Done
 * action.
 */
package com.talletix.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.talletix.R;
import com.talletix.interfaces.delegate.LoginDelegate;
import com.talletix.utils.GAnalytics;
import com.talletix.utils.KeyboardHelper;
import com.talletix.utils.ValidatorHelper;
import com.talletix.view.activities.LoginActivity;

public class SignInFragment extends LoginFragment {

    /**
     * Holds the layout inflated in getLayoutResource, which initView also returns.
     */
    private View view;

    /**
     * The delegate is stored as a plain field, not in the fragment arguments, so only instances
     * created here have it.
     */
    public final static SignInFragment newInstance(LoginDelegate loginDelegate) {
        SignInFragment fragment = new SignInFragment();
        fragment.loginDelegate = loginDelegate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {

            // Every result is first offered to the Facebook callbackManager; results with request
            // code 7 are also parsed as Google sign-in results. Any failure is only logged.
            callbackManager.onActivityResult(requestCode, resultCode, data);
            if(requestCode == 7){
                GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
                handleSignInResultGoogle(result);
            }
        }
        catch(Exception e)
        {
            Log.d("TALLETIX_APP_ANDROID", "" + e.getMessage());
        }
    }

    @Override
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {
        try {
            view = inflater.inflate(R.layout.fragment_login, container, false);
            if(loginDelegate != null) loginDelegate.setTitleToolbar(getString(R.string.sign_in));
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard so it does not stay open after the screen leaves.
        KeyboardHelper.dismissKeyboard(getActivity());
    }

    @Override
    protected View initView(View view){
        //VIEWS SHOW/HIDE
        super.initView(view);
        imgCancel.setVisibility(View.GONE);
        tvNotifLogin.setText(getResources().getString(R.string.please_sign_in));
        llViewOr.setVisibility(View.VISIBLE);
        tvNotifforget.setVisibility(View.GONE);
        btnFacebookAuth.setVisibility(View.VISIBLE);
        llFacebookAuth.setVisibility(View.VISIBLE);
        llname.setVisibility(View.GONE);
        loginButtonFacebook.setVisibility(View.VISIBLE);
        btnGoogleAuth.setVisibility(View.VISIBLE);
        llFirstName.setVisibility(View.GONE);
        llLastname.setVisibility(View.GONE);
        tvForgotPass.setVisibility(View.VISIBLE);

        llPass.setVisibility(View.VISIBLE);
        tvWelcomeTo.setVisibility(View.VISIBLE);
        tvQuestionAccount.setVisibility(View.VISIBLE);
        tvTermsAndConditions.setVisibility(View.GONE);
        btnNext.setText(getResources().getString(R.string.sign_in));
        // Wraps the text in underline tags so the sign-up question looks like a link.
        Spanned decompressSpan = Html.fromHtml("<u>" + getResources().getString(R.string.i_dont_have_an_account) + "</u>");
        tvQuestionAccount.setText(decompressSpan);
        etEmail.setCursorVisible(false);

        btnFacebookAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Tracker t = GAnalytics.getInstance(getActivity().getApplicationContext()).getDefaultTracker();
                    t.send(new HitBuilders.EventBuilder()
                            .setCategory("Log in")
                            .setAction("Did press Facebook button")
                            .build());
                    // The visible button only passes the tap on to loginButtonFacebook, whose
                    // registered callback receives the result.
                    loginButtonFacebook.performClick();
                }
                catch(Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        });


        // Facebook callback
        loginButtonFacebook.registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        Log.d("TALLETIX_APP_ANDROID", "access token received");
                        // The token from a successful Facebook login goes straight to the social
                        // sign-in.
                        signInSocialFacebook(loginResult);
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled Facebook login only closes the keyboard.
                        KeyboardHelper.dismissKeyboard(getActivity());
                    }

                    @Override
                    public void onError(FacebookException exception) {
                    }
                });

        btnGoogleAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker t = GAnalytics.getInstance(getActivity().getApplicationContext()).getDefaultTracker();
                t.send(new HitBuilders.EventBuilder()
                        .setCategory("Log in")
                        .setAction("Did press Google button")
                        .build());
                // Sends the analytics event before showing the Google sign-in, so every press is
                // counted.
                showGoogleFragment();
            }
        });

        etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the password keyboard submits only when Next is ready, but the action is
                // consumed either way.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardHelper.dismissKeyboard(getActivity());
                    hideFieldCancels();
                    if(btnNextReady){
                        signIn(etEmail.getText().toString(), etPass.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        //
        // Change the state of next button
        //
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Readiness is re-checked only while LoginActivity reports the keyboard as shown;
                // the email field passes 3 and the password field passes 4 as the second argument.
                if(hasFocus && getActivity() != null && ((LoginActivity)getActivity()).isKeyBoardShow()) checkBtnNextActivate(0, 3);
            }
        });

        etPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(hasFocus && getActivity() != null && ((LoginActivity)getActivity()).isKeyBoardShow()) checkBtnNextActivate(0, 4);
            }
        });

        etPass.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Same keyboard-visible condition as the focus listener, so typing with the
                // keyboard shown keeps the Next state current.
                if(getActivity() != null && ((LoginActivity)getActivity()).isKeyBoardShow()) checkBtnNextActivate(0, 4);
            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(getActivity() != null && ((LoginActivity)getActivity()).isKeyBoardShow()) checkBtnNextActivate(0, 3);
            }
        });


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps until btnNextReady is true.
                if(!btnNextReady) return;
                hideFieldCancels();

                signIn(etEmail.getText().toString(), etPass.getText().toString());

            }
        });

        Spanned forgotSpan = Html.fromHtml(getResources().getString(R.string.forgot_password));
        tvForgotPass.setText(forgotSpan);
        tvForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFieldCancels();
                // Passes the current email text on to the forgot-password screen.
                if(loginDelegate != null) loginDelegate.showForgotPassword(etEmail.getText().toString());
            }
        });

        tvQuestionAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFieldCancels();
                // Clears the fields before switching to the sign-up screen.
                clearFields(false);
                if(loginDelegate != null) loginDelegate.showSignUpFragment();
            }
        });

        return view;
    }

    /**
     * Always passes 0 as the first argument to the base check.
     */
    public void checkBtnNextActivate(int idPage){
        super.checkBtnNextActivate(0, idPage);
    }


    /**
     * The analytics event is sent before validation, so failed attempts are counted too. The
     * checks run in order (email format, password, password characters), and the first failure
     * shows the popup and stops. succesValidEmail runs only after the email passes, and
     * succesValidPass only after both password checks pass. The final condition checks again with
     * isValidEmail, a different method from isValidEmailAddress, before submitting.
     */
    private void signIn(String email, String password){
        Tracker t = GAnalytics.getInstance(getActivity().getApplicationContext()).getDefaultTracker();
        t.send(new HitBuilders.EventBuilder()
                .setCategory("Log in")
                .setAction("Send Log in request with email")
                .build());
        if(!ValidatorHelper.isValidEmailAddress(email)) {
            showErrPopup(email, password);
            return;
        }

        succesValidEmail();
        if(!ValidatorHelper.isValidPass(password)) {
            showErrPopup(email, password);
            return;
        }

        if(!ValidatorHelper.isValidCharPass(password)){
            showErrPopup(email, password);
            return;
        }

        succesValidPass();

        if(ValidatorHelper.isValidEmail(email) && ValidatorHelper.isValidPass(password)) {
            onSuccessValid();
            // The loader is shown only when a delegate exists to handle the request.
            if(loginDelegate != null) showLoader();
            hideFieldCancels();
            KeyboardHelper.dismissKeyboard(getActivity());
            if(loginDelegate != null) loginDelegate.signIn(email, password);
        }
    }

    /**
     * Closes the keyboard, then hides the loader and asks LoginActivity to show the
     * incorrect-login display with the entered values, but only while the fragment is attached.
     */
    private void showErrPopup(String email, String password){
        KeyboardHelper.dismissKeyboard(getActivity());
        if(getActivity() != null) {
            hideLoader();
            ((LoginActivity)getActivity()).displayIncorrectLogin(email, password);
        }
    }


    /**
     * Sends the Facebook access token string under the provider name "facebook"; does nothing
     * without a delegate.
     */
    private void signInSocialFacebook(LoginResult loginResult ){
        if(loginDelegate != null) showLoader();
        if(loginDelegate != null) loginDelegate.signInSocial("facebook", loginResult.getAccessToken().getToken());
    }

    /**
     * Google counterpart: takes a token and sends it under the provider name "google"; does
     * nothing without a delegate.
     */
    protected void signSocialGoogle(String token) {
        if(loginDelegate != null) showLoader();
        if(loginDelegate != null) loginDelegate.signInSocial("google", token);
    }
}
