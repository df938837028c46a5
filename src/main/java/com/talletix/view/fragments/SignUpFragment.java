/*
 * Runs the sign-up screen by reusing the login layout and base class, then reshaping it. Email
 * sign-up goes through signUp, which checks first name, last name, email and password in that
 * order and stops at the first failure. Facebook and Google sign-up start from custom buttons.
 * Their results come back through onActivityResult: Facebook through the callback registered on
 * callbackManager, Google through request code 7. Each successful path shows the loader and hands
 * off to loginDelegate. The field listeners cast the host activity to LoginActivity, so the
 * fragment must be hosted there.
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
import com.talletix.utils.DialogHelper;
import com.talletix.utils.GAnalytics;
import com.talletix.utils.KeyboardHelper;
import com.talletix.utils.ValidatorHelper;
import com.talletix.view.activities.LoginActivity;

public class SignUpFragment extends LoginFragment {

    /**
     * Root view inflated in getLayoutResource; initView returns this field rather than its own
     * parameter.
     */
    private View view;

    /**
     * The delegate is kept in a field rather than the arguments bundle, and every use below checks
     * it for null before calling it.
     */
    public static final SignUpFragment newInstance(final LoginDelegate loginDelegate) {
        final SignUpFragment fragment = new SignUpFragment();
        fragment.loginDelegate = loginDelegate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding comes first so the Facebook SDK can deliver its result to the callback
        // registered in initView; the Google check below runs on the same call.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // request code of the Google sign-in flow
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResultGoogle(result);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Inflates the shared fragment_login layout and sets the toolbar title to the sign-up string.
     * If inflation or getString throws, the error is only printed and whatever view already holds
     * is returned, which is null on the first call.
     */
    @Override
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {
        try {
            view = inflater.inflate(R.layout.fragment_login, container, false);
            if (loginDelegate != null)
                loginDelegate.setTitleToolbar(getString(R.string.sign_up));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the fragment is paused, so it does not stay up once
        // this screen is no longer active.
        KeyboardHelper.dismissKeyboard(getActivity());
    }

    @Override
    protected View initView(View view) {
        // The parent binds the shared widgets first; everything after this only changes their
        // visibility, text and listeners for sign-up.
        super.initView(view);
        imgCancel.setVisibility(View.GONE);
        tvNotifLogin.setText(getResources().getString(R.string.sign_up_now_its_free));
        btnNext.setText(getResources().getString(R.string.sign_up));
        llFirstName.setVisibility(View.VISIBLE);
        llLastname.setVisibility(View.VISIBLE);
        tvWelcomeTo.setVisibility(View.VISIBLE);
        tvForgotPass.setVisibility(View.GONE);
        // Wrapping the string in u tags and parsing it with Html.fromHtml renders the sign-in link
        // underlined.
        Spanned spanned = Html.fromHtml("<u>" + getResources().getString(R.string.i_already_have_an_account) + "</u>");
        tvQuestionAccount.setText(spanned);
        tvTermsAndConditions.setVisibility(View.VISIBLE);

        // The visible Facebook button records an analytics event, then clicks the hidden SDK login
        // button to start the SDK login. Any exception, including one from getActivity returning
        // null, is printed and swallowed.
        btnFacebookAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Tracker mTracker = GAnalytics.getInstance(getActivity().getApplicationContext()).getDefaultTracker();
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Sign up").setAction("Did Press Facebook button").build());
                    loginButtonFacebook.performClick();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This callback only receives results because onActivityResult forwards to the same
        // callbackManager. On success the access token goes to signUpSocialFacebook; on cancel the
        // keyboard is hidden.
        loginButtonFacebook.registerCallback(this.callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("TALLETIX_APP_ANDROID", "access token received");
                signUpSocialFacebook(loginResult);
            }

            @Override
            public void onCancel() {
                KeyboardHelper.dismissKeyboard(getActivity());
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });

        // Records an analytics event and opens the Google sign-in flow; its result returns through
        // onActivityResult with request code 7.
        this.btnGoogleAuth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Tracker mTracker = GAnalytics.getInstance(getActivity().getApplicationContext()).getDefaultTracker();
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Sign up").setAction("Did Press Google button").build());
                showGoogleFragment();
            }
        });

        etPass.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The Done key on the password field acts like the sign-up button and submits only
                // when btnNextReady is set. It returns true either way, so the IME action is
                // consumed; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyboardHelper.dismissKeyboard(getActivity());
                    hideFieldCancels();
                    if (btnNextReady)
                        signUp(etEmail.getText().toString(), etPass.getText().toString(), etFirstName.getText().toString(), etLastName.getText().toString());
                    return true;
                }
                return false;
            }
        });

        etPass.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Each field's watcher and focus listener re-checks the button state only while
                // the activity reports the keyboard shown. The second argument differs per field:
                // 1 for first name, 2 for last name, 3 for email, 4 for password.
                if (getActivity() != null && ((LoginActivity) getActivity()).isKeyBoardShow())
                    checkBtnNextActivate(1, 4);

            }
        });

        etEmail.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (getActivity() != null && ((LoginActivity) getActivity()).isKeyBoardShow())
                    checkBtnNextActivate(1, 3);

            }
        });

        // The first-name cursor stays hidden until the watcher below turns it on at the first text
        // change.
        etFirstName.setCursorVisible(false);

        etFirstName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                etFirstName.setCursorVisible(true);

                if (getActivity() != null && ((LoginActivity) getActivity()).isKeyBoardShow())
                    checkBtnNextActivate(1, 1);

            }
        });

        etLastName.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (getActivity() != null && ((LoginActivity) getActivity()).isKeyBoardShow())
                    checkBtnNextActivate(1, 2);

            }
        });

        // Gaining focus runs the same check as typing, so moving between fields updates the button
        // state without any edit.
        etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (getActivity() != null && ((LoginActivity) getActivity()).isKeyBoardShow())
                        checkBtnNextActivate(1, 3);
                }
            }
        });

        etPass.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (getActivity() != null && ((LoginActivity) getActivity()).isKeyBoardShow())
                        checkBtnNextActivate(1, 4);
                }
            }
        });

        etFirstName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (getActivity() != null && ((LoginActivity) getActivity()).isKeyBoardShow())
                        checkBtnNextActivate(1, 1);
                }
            }
        });

        etLastName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    if (getActivity() != null && ((LoginActivity) getActivity()).isKeyBoardShow())
                        checkBtnNextActivate(1, 2);
                }
            }
        });

        // The keyboard and field cancels are cleared on every tap, even when btnNextReady is false
        // and the tap does nothing more.
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardHelper.dismissKeyboard(getActivity());
                hideFieldCancels();
                if (!btnNextReady)
                    return;
                signUp(etEmail.getText().toString(), etPass.getText().toString(), etFirstName.getText().toString(), etLastName.getText().toString());
            }
        });

        tvQuestionAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching to sign-in depends on the delegate; with none, the tap is ignored.
                if (loginDelegate != null)
                    loginDelegate.showSignInFragment();
            }
        });

        return view;

    }

    @Override
    public void onSuccessValid() {
        super.onSuccessValid();
        etFirstName.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
        etLastName.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
    }

    private void succesValidFirstname() {
        llFirstName.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
    }

    private void errorValidFirstname() {
        llFirstName.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
    }

    /**
     * Runs when the first name fails the character check. An error dialog appears and the field is
     * cleared, so the user must retype it.
     */
    private void errorValidCharFirstname() {
        llFirstName.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
        DialogHelper.showDialogSystem(getActivity(), getActivity().getResources().getString(R.string.error),
                "Please enter a valid First Name.");
        etFirstName.setText("");
    }

    private void succesValidLastname() {
        llLastname.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
    }

    private void errorValidLastname() {
        llLastname.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
    }

    /**
     * Same as the first-name character error: the dialog is shown and the last name is cleared.
     */
    private void errorValidCharLastname() {
        llLastname.setBackground(getResources().getDrawable(R.drawable.ll_login_backg));
        DialogHelper.showDialogSystem(getActivity(), getActivity().getResources().getString(R.string.error),
                "Please enter a valid Last Name.");
        etLastName.setText("");
    }

    /**
     * Validation returns at the first failure, so at most one error helper runs per attempt.
     * Example: with a valid first name and an invalid last name, succesValidFirstname runs, then
     * errorValidLastname, and email and password are never checked.
     */
    private void signUp(String email, String pass, String firstName, String lastName) {

        try {

            // The analytics event is sent before any check, so attempts with empty fields are
            // counted too.
            if (getActivity() != null) {
                Tracker mTracker = GAnalytics.getInstance(getActivity().getApplicationContext()).getDefaultTracker();
                mTracker.send(new HitBuilders.EventBuilder().setCategory("Sign up").setAction("Send Sign Up request with email").build());
            }

            // Any empty field ends the attempt silently, with no error helper or dialog.
            if (email.isEmpty() || pass.isEmpty() || firstName.isEmpty() || lastName.isEmpty()) {
                return;
            }

            if (!ValidatorHelper.isValidFirstname(firstName)) {
                errorValidFirstname();
                return;
            } else if (!ValidatorHelper.isValidCharFirstname(firstName)) {
                errorValidCharFirstname();
                return;
            } else {
                succesValidFirstname();
            }

            if (!ValidatorHelper.isValidLastname(lastName)) {
                errorValidLastname();
                return;
            } else if (!ValidatorHelper.isValidCharLastname(lastName)) {
                errorValidCharLastname();
                return;
            } else {
                succesValidLastname();
            }

            if (!ValidatorHelper.isValidEmail(email)) {
                errorValidEmail();
                return;
            } else {
                succesValidEmail();
            }

            if (!ValidatorHelper.isValidPass(pass)) {
                errorValidPass();
                return;
            } else if (!ValidatorHelper.isValidCharPass(pass)) {
                errorValidCharPass();
                return;
            } else {
                succesValidPass();
            }

            // A second email check that runs only after the password passes; failure calls
            // errorInvalidEmailString.
            if (!ValidatorHelper.isValidEmailAddress(email)) {
                errorInvalidEmailString();
                return;
            }

            // The listed validators run again before submitting. On success the fields are marked
            // valid, the loader is shown and the delegate's signUp receives the four values.
            if (ValidatorHelper.isValidFirstname(firstName) &&
                    ValidatorHelper.isValidCharFirstname(firstName) &&
                    ValidatorHelper.isValidLastname(lastName) &&
                    ValidatorHelper.isValidCharLastname(lastName) &&
                    ValidatorHelper.isValidEmail(email) &&
                    ValidatorHelper.isValidPass(pass) &&
                    ValidatorHelper.isValidCharPass(pass)) {

                onSuccessValid();
                showLoader();
                hideFieldCancels();
                if (loginDelegate != null)
                    loginDelegate.signUp(email, pass, firstName, lastName);
            }
        } catch (Exception e) {
            // Any exception during validation or submission is printed, and the attempt ends
            // without feedback to the user.
            e.printStackTrace();
        }
    }

    /**
     * Shows the loader, then passes the provider name and the token string from the Facebook
     * access token to the delegate.
     */
    private void signUpSocialFacebook(LoginResult loginResult) {
        showLoader();
        if (loginDelegate != null) {
            loginDelegate.signUpSocial("facebook", loginResult.getAccessToken().getToken());
        }
    }

}
