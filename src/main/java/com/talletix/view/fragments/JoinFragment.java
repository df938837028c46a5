/*
 * Join screen that reuses the login layout and login logic from LoginFragment. initView hides the
 * email, password and name fields and shows the Facebook and Google buttons, plus a "join with
 * email" button that opens the sign-up screen. A link opens the sign-in screen. Social logins pass
 * the provider name and token to the login delegate after showing a loader. Activity results go to
 * the Facebook callback manager first, and request code 7 is then read as a Google sign-in result.
 */
package com.talletix.view.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.talletix.R;
import com.talletix.interfaces.delegate.LoginDelegate;
import com.talletix.utils.KeyboardHelper;

public class JoinFragment extends LoginFragment {

    private View view;

    public static final JoinFragment newInstance(LoginDelegate delegate){
        JoinFragment fragment = new JoinFragment();
        fragment.loginDelegate = delegate;

        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View objectView = super.onCreateView(inflater, container, savedInstanceState);

        return objectView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forward result to the Facebook callback manager
        callbackManager.onActivityResult(requestCode, resultCode, data);
        // Only request code 7 is parsed as a Google sign-in result. Any other code is handled by
        // the Facebook manager alone.
        if (requestCode == 7) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResultGoogle(result);
        }
    }

    @Override
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_login, container, false);
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();

        KeyboardHelper.dismissKeyboard(getActivity());
    }

    @Override
    protected View initView(View itemView) {
        super.initView(itemView);

        // Cancel and forgot-password are hidden because this screen only offers ways to join, not
        // to recover a login.
        imgCancel.setVisibility(View.GONE);
        tvForgotPass.setVisibility(View.GONE);

        tvNotifLogin.setText(getResources().getString(R.string.join_talletix_now_for_free));
        llViewOr.setVisibility(View.VISIBLE);
        btnFacebookAuth.setVisibility(View.VISIBLE);
        loginButtonFacebook.setVisibility(View.VISIBLE);
        btnGoogleAuth.setVisibility(View.VISIBLE);

        llFirstName.setVisibility(View.GONE);
        llLastname.setVisibility(View.GONE);
        tvForgotPass.setVisibility(View.GONE);
        llEmail.setVisibility(View.GONE);
        llPass.setVisibility(View.GONE);

        tvQuestionAccount.setVisibility(View.VISIBLE);
        tvQuestionAccountBottom.setVisibility(View.GONE);
        btnNext.setText(getResources().getString(R.string.join_with_email));

        // Wraps the string in <u> tags so Html.fromHtml renders the "already have an account" link
        // underlined.
        Spanned spanned = Html.fromHtml("<u>" + getResources().getString(R.string.i_already_have_an_account) + "</u>");
        tvQuestionAccount.setText(spanned);


        // The visible Facebook button only forwards the tap to loginButtonFacebook, so the login
        // flow and its callback below stay tied to that SDK button.
        btnFacebookAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginButtonFacebook.performClick();
            }
        });

        // Success passes the access token on for social sign-in. Cancel only closes the keyboard,
        // and errors are ignored without any message to the user.
        loginButtonFacebook.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                Log.d("TALLETIX_APP_ANDROID", "access token received");

                signInSocialFacebook(loginResult);
            }

            @Override
            public void onCancel() {

                KeyboardHelper.dismissKeyboard(getActivity());
            }

            @Override
            public void onError(FacebookException error) {

            }
        });

        btnGoogleAuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showGoogleFragment();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Email join moves to the sign-up screen instead of checking fields here, because
                // the email and password inputs are hidden on this screen.
                loginDelegate.showSignUpFragment();
            }
        });

        tvQuestionAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginDelegate.showSignInFragment();
            }
        });

        return itemView;
    }

    private void signInSocialFacebook(final LoginResult loginResult){
        showLoader();

        // The provider string "facebook" tells the delegate how to read the token.
        loginDelegate.signInSocial("facebook", loginResult.getAccessToken().getToken());
    }

    @Override
    protected void signSocialGoogle(final String idToken){
        showLoader();

        loginDelegate.signInSocial("google", idToken);
    }

}
