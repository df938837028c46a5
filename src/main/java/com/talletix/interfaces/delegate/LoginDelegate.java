/*
 * Contract for sign-in, sign-up, social login and password reset. The login activity registers
 * itself through createdLoginActivity, and the remaining calls switch fragments or submit
 * credentials. restoreActivationState resumes an activation from saved identity, password, method
 * and state.
 */
package com.talletix.interfaces.delegate;

import com.talletix.view.activities.LoginActivity;

public interface LoginDelegate {
    void createdLoginActivity(LoginActivity loginActivity);
    void setTitleToolbar(String title);
    void signIn(String login, String pass);
    void signUp(String login, String password, String passwordConfirm, String kapiId);
    void signInSocial(String id, String socialType);
    void signUpSocial(String id, String socialType);
    void showForgotPassword(String businessEmail);
    void passwordReset(String email);
    void showSignInFragment();
    void showSignUpFragment();
    void restoreActivationState(String identityID, String password, String authmethod, int state);
}
