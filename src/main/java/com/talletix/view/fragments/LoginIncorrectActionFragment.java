/*
 * Shows an error panel after a failed login with three ways forward: sign up, forgot password or
 * try again. newInstance stores the delegate, the LoginActivity and the entered email and password
 * in fields, onCreateView inflates the layout, and initView wires the buttons. Each button first
 * calls back(), which clears the Activity's incorrect-message flag and pops this fragment off the
 * back stack, then hands off to the delegate or the Activity.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.interfaces.delegate.LoginDelegate;
import com.talletix.utils.KeyboardHelper;
import com.talletix.view.activities.LoginActivity;

public class LoginIncorrectActionFragment extends Fragment {
    protected RelativeLayout container;
    protected LoginDelegate loginDelegate;
    protected LoginActivity loginActivity;
    protected LinearLayout content;
    protected Button btnSignUp, btnForgotPass, btnTryAgain;
    protected View view;
    protected String email,password;
    protected TextView errorMessage;

    /**
     * Values are assigned directly to the fields rather than placed in an arguments Bundle.
     */
    public static final LoginIncorrectActionFragment newInstance(LoginDelegate delegate, LoginActivity loginActivity,String email,String password) {
        LoginIncorrectActionFragment fragment = new LoginIncorrectActionFragment();
        fragment.loginDelegate = delegate;
        fragment.loginActivity = loginActivity;
        fragment.email = email;
        fragment.password = password;
        return fragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(getLayoutResource(inflater, container));
    }

    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container){
        view = inflater.inflate(R.layout.fragment_login_incorrect_action, container, false);
        return view;
    }
    /**
     * Initialize al elements for the activity. finding the views and handle the onclick
     *
     * @param v view to initialize all their views
     * @return View root view with the elements fill it
     */
    protected View initView(View v) {
        container = v.findViewById(R.id.fragment_error);
        content = v.findViewById(R.id.error_content_layout);
        btnSignUp = v.findViewById(R.id.error_btn_signup);
        btnForgotPass = v.findViewById(R.id.error_btn_forgot);
        btnTryAgain = v.findViewById(R.id.error_btn_try_again);
        errorMessage = v.findViewById(R.id.error_message);

        // Empty listeners make the panel and its container consume taps, so the taps do not reach
        // views underneath.
        content.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });
        container.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
            }
        });
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                back();
                if(loginDelegate != null){
                    loginDelegate.showSignUpFragment();
                }
            }
        });
        // Passes the email from the failed attempt to the forgot password screen, then clears only
        // the Activity's password field.
        btnForgotPass.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                back();
                if(loginDelegate != null) {
                    loginDelegate.showForgotPassword(email);
                }
                if(loginActivity!= null) {
                    loginActivity.clearFields(true);
                }
            }
        });
        // Clears the password so the user can retype it, then opens the keyboard.
        btnTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                back();
                if(loginActivity!= null) {
                    loginActivity.clearFields(true);
                }
                KeyboardHelper.showKeyboard(getActivity());
            }
        });

        return v;
    }

    /**
     * The flag is reset before popping, so the Activity no longer treats the error as shown once
     * this fragment leaves the platform FragmentManager's back stack.
     */
    private void back() {
        if(loginActivity!=null) {
            loginActivity.setIncorrectMsgShow(false);
        }
        getActivity().getFragmentManager().popBackStack();
    }

}
