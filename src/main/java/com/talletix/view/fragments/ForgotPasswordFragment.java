/*
 * Turns the shared login screen into a password-reset form with a single email field. initView
 * hides the login-only widgets, fills in any email passed to newInstance and sets up the Next
 * button, which becomes a Reset button. The keyboard Done action and the button both call
 * forgotPassword when the field is not blank. forgotPassword checks the email format and only then
 * asks the login delegate to send the reset.
 */
package com.talletix.view.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.interfaces.delegate.LoginDelegate;
import com.talletix.utils.KeyboardHelper;
import com.talletix.utils.ValidatorHelper;
import com.talletix.view.activities.LoginActivity;

public class ForgotPasswordFragment extends LoginFragment {

    private View view;
    private String email = "";

    public ForgotPasswordFragment() {
        super();
    }

    public static final ForgotPasswordFragment newInstance(LoginDelegate loginDelegate, String email) {
        ForgotPasswordFragment f = new ForgotPasswordFragment();
        f.loginDelegate = loginDelegate;
        // An email passed here is shown in the field and makes the button active from the start.
        f.email = email;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {
        // Uses the login layout; the widgets not needed here are hidden in initView.
        view = inflater.inflate(R.layout.fragment_login, container, false);
        loginDelegate.setTitleToolbar(getString(R.string.forgot_password_title));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the soft keyboard whenever the fragment pauses, so it does not stay open over the
        // next screen.
        KeyboardHelper.dismissKeyboard(getActivity());
    }

    @Override
    protected View initView(final View v) {
        super.initView(v);
        try {
            // Every change to the views is inside one try, so a missing view stops the rest of the
            // set-up without crashing.
            imgCancel.setVisibility(View.GONE);
            tvNotifforget.setText(getResources().getString(R.string.please_enter_the_email_adress_associated_with_your_account_to_reset_your_password));
            tvNotifforget.setVisibility(View.VISIBLE);

            llViewOr.setVisibility(View.GONE);
            llFacebookAuth.setVisibility(View.GONE);
            llname.setVisibility(View.GONE);
            tvNotifLogin.setVisibility(View.GONE);
            btnFacebookAuth.setVisibility(View.GONE);
            loginButtonFacebook.setVisibility(View.GONE);
            btnGoogleAuth.setVisibility(View.GONE);
            llFirstName.setVisibility(View.GONE);
            llLastname.setVisibility(View.GONE);
            llPass.setVisibility(View.GONE);
            tvWelcomeTo.setVisibility(View.GONE);
            tvForgotPass.setVisibility(View.GONE);
            tvQuestionAccount.setVisibility(View.GONE);
            tvTermsAndConditions.setVisibility(View.GONE);

            btnNext.setText(getResources().getString(R.string.reset));

            // The button gets its active look and btnNextReady is set only when an email was
            // passed in; an empty string leaves it inactive.
            if (!email.isEmpty()) {
                etEmail.setText(email);
                btnNext.setBackground(getActivity().getResources().getDrawable(R.drawable.btn_login_backg));
                btnNext.setTextColor(getActivity().getResources().getColor(R.color.color_ffffff));
                btnNextReady = true;
            }

            this.etEmail.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    // Done is consumed even when the field is blank, so the keyboard closes
                    // without sending a request.
                    if (i == EditorInfo.IME_ACTION_DONE) {
                        KeyboardHelper.dismissKeyboard(getActivity());
                        hideFieldCancels();
                        if (!etEmail.getText().toString().trim().isEmpty()) {
                            forgotPassword();
                        }
                        return true;
                    }
                    return false;
                }
            });
            this.etEmail.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // This casts the host to LoginActivity, and the button state is only checked
                    // while the keyboard is showing.
                    if (getActivity() != null && ((LoginActivity) getActivity()).isKeyBoardShow()) {
                        checkBtnNextActivate(2, 3);
                    }
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            this.etEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (getActivity() != null && hasFocus && ((LoginActivity) getActivity()).isKeyBoardShow()) {
                        checkBtnNextActivate(2, 3);
                    }
                }
            });
            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Blank or whitespace-only input is ignored; any other text goes to
                    // forgotPassword for the format check.
                    if (!etEmail.getText().toString().trim().isEmpty()) {
                        forgotPassword();
                    }
                }
            });

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llMainContent.getLayoutParams();
            // -1 is RelativeLayout.TRUE, so the form is centered in its parent.
            params.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            llMainContent.setLayoutParams(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    private void forgotPassword() {
        // A badly formed email shows the error state and returns before any loader or request.
        if (!ValidatorHelper.isValidEmail(etEmail.getText().toString())) {
            errorValidEmail();
            return;
        }
        KeyboardHelper.dismissKeyboard(getActivity());
        succesValidEmail();
        showLoader();
        hideFieldCancels();
        // The reset request uses the field text as typed, while the blank checks before it use a
        // trimmed copy.
        loginDelegate.passwordReset(etEmail.getText().toString());
    }
}
