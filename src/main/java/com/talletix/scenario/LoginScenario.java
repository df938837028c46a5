/*
 * Runs the login and sign-up flow: it opens LoginActivity, makes the server calls for email or
 * social sign-in and sign-up, and hands off to the activation or home scenario. Each public
 * sign-in or sign-up entry first fetches a token with getToken and stores it in TokenModel. It
 * then calls the matching private register or authenticate method, which stores the returned user
 * and token and calls isActiveUser. That status check chooses activation for an incomplete account
 * or home for a complete one, and saves the session in both cases. The activity attaches itself
 * through createdLoginActivity, and the callbacks null-check loginActivity before touching the
 * screen.
 */
package com.talletix.scenario;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talletix.R;
import com.talletix.api.ApiFactory;
import com.talletix.api.interfaces.Api;
import com.talletix.api.interfaces.ApiCallback;
import com.talletix.api.interfaces.ApiCallbackUser;
import com.talletix.interfaces.Scenario;
import com.talletix.interfaces.delegate.LoginDelegate;
import com.talletix.interfaces.listeners.RetryListener;
import com.talletix.models.Identities;
import com.talletix.models.StatusModel;
import com.talletix.models.TokenModel;
import com.talletix.models.UserModel;
import com.talletix.shared_pref.Save;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.AuthService;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.GAnalytics;
import com.talletix.view.activities.LoginActivity;

import java.util.List;

public class LoginScenario implements Scenario, LoginDelegate {

    /**
     * Used only by signUp. The other calls build a fresh Api from ApiFactory each time.
     */
    private Api api = ApiFactory.INSTANCE.createApi();
    private LoginActivity loginActivity;
    /**
     * Set by the sign-in and sign-up callbacks or by restoreActivationState. isActiveUser,
     * saveSession and setActivatedUserInfo read it, so they must only run after it is set; a null
     * value makes isActiveUser throw while building its uid argument.
     */
    private UserModel userModel;
    /**
     * When true, a completed login only writes a preference flag instead of opening the home
     * scenario.
     */
    private boolean isLastVideo;

    public LoginScenario(boolean isLastVideo) {
        this.isLastVideo = isLastVideo;
    }

    @Override
    public void createScenario(String showDialog) {
        // showDialog is forwarded to LoginActivity as the "showat" extra.
        showLoginActivity(showDialog);
    }

    public void setLastVideo(boolean isLastVideo) {
        this.isLastVideo = isLastVideo;
    }

    @Override
    public void endScenario() {
        // loginActivity is cleared after finishing, so a second call does nothing.
        if (loginActivity != null) {
            loginActivity.finish();
            loginActivity = null;
        }
    }

    @Override
    public void restoreScenario(Intent intent) {
        // putExtra and addFlags change the given intent in place, so the discarded return value
        // loses nothing. Each call registers this scenario under a new key.
        ObserverHolder.getInstance().createIntentWithObserver(intent, this);
    }

    @Override
    public void createdLoginActivity(LoginActivity loginActivity) {
        // Until the activity calls this, loginActivity is null and setTitleToolbar and the
        // show*Fragment methods throw NullPointerException.
        this.loginActivity = loginActivity;
    }

    @Override
    public void setTitleToolbar(String title) {
        loginActivity.setTitleToolbar(title);
    }

    @Override
    public void signUp(final String email, final String password, final String firstname, final String lastname) {
        // Token first, then register. On success the new token is stored before register runs,
        // because register sends TokenModel.getToken() with the request.
        api.getToken(new ApiCallbackUser<UserModel, String>() {
            @Override
            public void onSuccess(UserModel userInfo, String success) {
                TokenModel.setToken(success);
                register(email, password, firstname, lastname);
            }

            @Override
            public void onError(String errorMessage) {
                // The retry restarts from getToken, not from register, so a fresh token is fetched
                // each time.
                if (loginActivity != null) {
                    loginActivity.hideLoader();
                    DialogHelper.showDialogSystem(loginActivity,loginActivity.getResources().getString(R.string.error),errorMessage, new RetryListener() {
                        @Override
                        public void onClickRetry() {
                            signUp(email,password,firstname,lastname);
                        }
                    });
                }

            }
        }, null);
    }

    @Override
    public void signUpSocial(final String provider, final String accessToken) {
        // Same token-then-register pattern as signUp, ending in registerSocial.
        ApiFactory.INSTANCE.createApi().getToken(new ApiCallbackUser<UserModel, String>() {
            @Override
            public void onSuccess(UserModel userInfo, String success) {
                TokenModel.setToken(success);
                registerSocial(provider, accessToken);
            }

            @Override
            public void onError(String errorMessage) {
                if (loginActivity != null) {
                    loginActivity.hideLoader();
                    DialogHelper.showDialogSystem(loginActivity,loginActivity.getResources().getString(R.string.error),errorMessage, new RetryListener() {
                        @Override
                        public void onClickRetry() {
                            signUpSocial(provider,accessToken);
                        }
                    });
                }
            }
        }, null);
    }

    @Override
    public void signIn(final String email, final String pass) {
        // Token, then email sign-in through auhtUser.
        ApiFactory.INSTANCE.createApi().getToken(new ApiCallbackUser<UserModel, String>() {
            @Override
            public void onSuccess(UserModel userInfo, String success) {
                TokenModel.setToken(success);
                auhtUser(email, pass);
            }

            @Override
            public void onError(String errorMessage) {
                if (loginActivity != null) {
                    loginActivity.hideLoader();
                    DialogHelper.showDialogSystem(loginActivity,loginActivity.getResources().getString(R.string.error),errorMessage, new RetryListener() {
                        @Override
                        public void onClickRetry() {
                            signIn(email,pass);
                        }
                    });
                }
            }
        }, null);
    }

    @Override
    public void signInSocial(final String provider, final String accessToken) {
        // Token, then social sign-in through authUserSocial.
        ApiFactory.INSTANCE.createApi().getToken(new ApiCallbackUser<UserModel, String>() {
            @Override
            public void onSuccess(UserModel userInfo, String success) {
                TokenModel.setToken(success);
                authUserSocial(provider, accessToken);
            }

            @Override
            public void onError(String errorMessage) {
                if (loginActivity != null) {
                    loginActivity.hideLoader();
                    DialogHelper.showDialogSystem(loginActivity, loginActivity.getResources().getString(R.string.error), errorMessage, new RetryListener() {
                        @Override
                        public void onClickRetry() {
                            signInSocial(provider,accessToken);
                        }
                    });
                }
            }
        }, null);
    }

    @Override
    public void passwordReset(final String email) {
        // Sends the email with the current token. On success the fields are cleared and a
        // confirmation dialog is shown before onBackPressed leaves the screen.
        ApiFactory.INSTANCE.createApi().passwordReset(new ApiCallback<String>() {
            @Override
            public void onSuccess(String info) {
                if (loginActivity != null) {
                    loginActivity.hideLoader();
                    loginActivity.clearFields(true);
                    DialogHelper.showDialogSystem(loginActivity, loginActivity.getResources().getString(R.string.password_reset),
                                                                loginActivity.getString(R.string.instructions_have_been_sent_to_your_email_address));

                    loginActivity.onBackPressed();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (loginActivity != null) {
                    loginActivity.hideLoader();

                    // The "could not find" text plus the entered email on a new line is shown for
                    // every error, whatever errorMessage says.
                    String emailNotFound = loginActivity.getResources().getString(R.string.sorry_we_could_not_find_email) + "\n" + email;
                    // Keep the entered fields when the failure is a host resolution error
                    if (errorMessage.isEmpty() || !errorMessage.startsWith(loginActivity.getResources().getString(R.string.unable_to_resolve_host))) {
                        // An empty message also lands here and clears the fields.
                        loginActivity.clearFields(true);
                    }
                    final String finalEmailNotFound = emailNotFound;
                    DialogHelper.showDialogSystem(loginActivity, loginActivity.getResources().getString(R.string.not_found), finalEmailNotFound, new RetryListener() {
                        @Override
                        public void onClickRetry() {
                            // Retry resends with the email originally entered, even if the field
                            // was cleared.
                            passwordReset(email);
                        }
                    });
                }
            }
        }, email, TokenModel.getToken());
    }

    @Override
    public void showSignUpFragment() {
        // Each of these navigation calls needs createdLoginActivity to have run first.
        loginActivity.showSignUpFragment();
    }

    @Override
    public void showSignInFragment() {
        loginActivity.showSignInFragment();
    }

   @Override
    public void showForgotPassword(String email) {
       loginActivity.showForgotPasswordFragment(email);
    }

    /**
     * Starts LoginActivity from the application context. createIntentWithObserver adds the
     * observer key and FLAG_ACTIVITY_NEW_TASK, which Android requires for starting an activity
     * outside an activity context. Any exception is printed and swallowed, so a failed launch
     * shows nothing and reports nothing to the caller.
     */
    private void showLoginActivity(String showDialog) {
        try {
            Intent intent = new Intent(MainScenario.getContext(), LoginActivity.class);
            intent.putExtra("showat", showDialog);
            MainScenario.getContext().startActivity(ObserverHolder.getInstance().createIntentWithObserver(intent, this));

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void startActivationScenario(boolean vodSignUp) {
        // The login activity is passed along and not finished here, so it stays open behind
        // activation.
        Scenario scenario = new ActivationScenario(loginActivity, userModel, vodSignUp, isLastVideo);
        scenario.createScenario("");
    }

    /**
     * The token is saved through Save when an activity is attached, otherwise through
     * SharedPrefUtils with the application context. The kids flag of the default identity is then
     * stored under CURRENT_STATUS.
     */
    private void saveSession() {
        if (loginActivity != null) {
            new Save(loginActivity).saveSession(TokenModel.getToken());
        } else {
            SharedPrefUtils.getInstance().saveSession(MainScenario.getContext(), TokenModel.getToken());
        }
        try {
            SharedPreferences.Editor editor = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE).edit();
            List<Identities> identitiesList = userModel.getIdentitiesList();
            Identities defaultIdentity = null;
            // The last identity with isDefault 1 wins. For flags [0, 1, 1] the third is chosen. If
            // none matches, defaultIdentity stays null and the next line throws; the catch
            // swallows this, so the kids flag is not written while the token above is already
            // saved.
            for (Identities identities : identitiesList) {
                if (identities.getIsDefault() == 1) defaultIdentity = identities;
            }
            editor.putBoolean("IS_TALLETIX_KIDS_AVAILABLE", defaultIdentity.getIsTalletixKidsEnabled());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The activity is finished and nulled first, so the endScenario call that follows in
     * isActiveUser does nothing. Any exception is silently ignored.
     */
    private void startHomeScenario() {
        try {
            if (loginActivity != null) {
                loginActivity.finish();
            }
            loginActivity = null;
            if (!isLastVideo) {
                Scenario scenario = new HomeScenario();
                scenario.createScenario("");
            } else {
               // In this branch no screen is opened; only the CURRENT_STATUS flag is written.
               setLoginWithLastVideo();
            }
        } catch (Exception ignored) { }
    }

    private void setLoginWithLastVideo() {
        SharedPreferences.Editor editor = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS",
                Context.MODE_PRIVATE).edit();

        editor.putInt("IS_LOGIN_LAST_VIDEO", 2);
        editor.commit();
    }

    /**
     * Email sign-up. The analytics event is sent before the user and token are stored, so if
     * sending throws, the catch skips isActiveUser and the flow stops there.
     */
    private void register(final String email, final String pass, final String firstname, final String lastname) {
        ApiFactory.INSTANCE.createApi().signUp(new ApiCallbackUser<UserModel, String>() {
            @Override
            public void onSuccess(UserModel userModel, String token) {
                try {
                    Tracker mTracker = GAnalytics.getInstance(MainScenario.getContext()).getDefaultTracker();
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Sign up").setAction("Complete Sign Up with email").build());
                    TokenModel.setToken(token);
                    LoginScenario.this.userModel = userModel;
                    TokenModel.setToken(token);
                    isActiveUser();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (loginActivity != null) {
                    loginActivity.hideLoader();
                    // Only a message equal to "400", ignoring case, is replaced by the
                    // already-registered text. Any other message is shown as received.
                    if(errorMessage.equalsIgnoreCase("400")) {
                        errorMessage = loginActivity.getResources().getString(R.string.the_email_address_is_already_registered_in_our_system);
                    }
                    DialogHelper.showDialogSystem(loginActivity,loginActivity.getResources().getString(R.string.error), errorMessage, new RetryListener() {
                        @Override
                        public void onClickRetry() {
                            register(email,pass,firstname,lastname);
                        }
                    });
                }
            }
        }, email, pass, firstname, lastname, TokenModel.getToken());
    }

    private void registerSocial(final String provider, final String accessToken) {
        // Upper-cases the first character and lower-cases the rest, so "sOCIAL" becomes "Social".
        // An empty provider throws StringIndexOutOfBoundsException here, before any request is
        // made.
        final String providerGA = provider.substring(0, 1).toUpperCase() + provider.substring(1).toLowerCase();
        ApiFactory.INSTANCE.createApi().signUpSocial(new ApiCallbackUser<UserModel, String>() {
            @Override
            public void onSuccess(UserModel userInfo, String success) {
                try {
                    Tracker mTracker = GAnalytics.getInstance(MainScenario.getContext()).getDefaultTracker();
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Sign up").setAction("Get " + providerGA + " token").build());
                    // userInfo is the parameter, so this assigns the scenario's own userModel
                    // field.
                    userModel = userInfo;
                    TokenModel.setToken(success);
                    isActiveUser();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (loginActivity != null) {
                    loginActivity.hideLoader();
                    DialogHelper.showDialogSystem(loginActivity,loginActivity.getResources().getString(R.string.error),errorMessage, new RetryListener() {
                        @Override
                        public void onClickRetry() {
                            registerSocial(provider,accessToken);
                        }
                    });
                }
            }
        }, provider, accessToken, TokenModel.getToken());
    }

    /**
     * Email sign-in. setAppStartAtTrue runs right after isActiveUser returns, whatever the status
     * response later turns out to be.
     */
    private void auhtUser(final String email, final String pass) {
        ApiFactory.INSTANCE.createApi().signIn(new ApiCallbackUser<UserModel, String>() {
            @Override
            public void onSuccess(UserModel userModel, String token) {
                try {
                    Tracker mTracker = GAnalytics.getInstance(MainScenario.getContext()).getDefaultTracker();
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Log in").setAction("Complete Log in with email").build());
                    LoginScenario.this.userModel = userModel;
                    TokenModel.setToken(token);
                    isActiveUser();
                    setAppStartAtTrue();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // No retry dialog here. The activity shows its incorrect-login state with the
                // entered values instead. If the analytics send throws, that screen update is
                // skipped.
                try {
                    Tracker mTracker = GAnalytics.getInstance(MainScenario.getContext()).getDefaultTracker();
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Log in").setAction("Failure Log in with email").build());
                    if (loginActivity != null) {
                        loginActivity.hideLoader();
                        loginActivity.displayIncorrectLogin(email, pass);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, email, pass, TokenModel.getToken());
    }

    /**
     * Social sign-in, using the same provider name formatting as registerSocial for the analytics
     * action.
     */
    private void authUserSocial(final String provider, final String accessToken) {
        final String providerGA = provider.substring(0, 1).toUpperCase() + provider.substring(1).toLowerCase();
        ApiFactory.INSTANCE.createApi().signInSocial(new ApiCallbackUser<UserModel, String>() {
            @Override
            public void onSuccess(UserModel userInfo, String success) {
                try {
                    Tracker mTracker = GAnalytics.getInstance(MainScenario.getContext()).getDefaultTracker();
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("Log in").setAction("Get " + providerGA + " token").build());
                    userModel = userInfo;
                    TokenModel.setToken(success);
                    isActiveUser();
                    setAppStartAtTrue();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                if (loginActivity != null) {
                    loginActivity.hideLoader();
                    DialogHelper.showDialogSystem(loginActivity, loginActivity.getResources().getString(R.string.error), errorMessage, new RetryListener() {
                        @Override
                        public void onClickRetry() {
                            authUserSocial(provider,accessToken);
                        }
                    });
                }
            }
        }, provider, accessToken, TokenModel.getToken());
    }

    /**
     * Only the two sign-in paths call this; sign-up does not set "startat".
     */
    private void setAppStartAtTrue() {
        SharedPreferences.Editor editor = MainScenario.getContext().getSharedPreferences("showtour", Context.MODE_PRIVATE).edit();
        editor.putString("startat", "true");
        editor.commit();
    }

    /**
     * Asks the server for the activation status of the current userModel's uid, using the current
     * token.
     */
    private void isActiveUser() {
        ApiFactory.INSTANCE.createApi().getStatusActivated(new ApiCallback<StatusModel>() {
            @Override
            public void onSuccess(StatusModel statusModel) {
                // Incomplete account: the session is saved before activation starts, and the
                // email-activated flag picks the activation mode.
                if (!statusModel.isComplete()) {
                    saveSession();
                    if (loginActivity != null) {
                        loginActivity.clearFields(false);
                        loginActivity.hideLoader();
                    }
                    startActivationScenario(statusModel.isEmailActivated());
                } else {
                    // Complete account: the order is clear the screen, store the activation info
                    // with state 3, save the session, then leave through startHomeScenario.
                    // endScenario is then a no-op because startHomeScenario already cleared
                    // loginActivity.
                    if (loginActivity != null) {
                        loginActivity.clearFields(false);
                        loginActivity.hideLoader();
                    }
                    setActivatedUserInfo(userModel.getUid().toString(), 3);
                    saveSession();
                    startHomeScenario();
                    endScenario();
                    AuthService.getInstance().saveLocalUser();
                }
            }

            @Override
            public void onError(String errorMessage) {
                // Only the loader is hidden. There is no dialog and no retry, so the user stays on
                // the login screen.
                if (loginActivity != null) {
                    loginActivity.hideLoader();
                }

            }
        }, String.valueOf(userModel.getUid()), TokenModel.getToken());
    }

    /**
     * String.valueOf turns a null email or first name into the text "null" rather than leaving the
     * key out.
     */
    private void setActivatedUserInfo(String uid, int state) {
        SharedPreferences.Editor editor = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS",
                Context.MODE_PRIVATE).edit();

        editor.putString("ACTIVATION_USER_ID", uid);
        editor.putInt("ACTIVATION_USER_STATE", state);
        editor.putString("ACTIVATION_USER_TOKEN", TokenModel.getToken());
        editor.putString("uemail", String.valueOf(userModel.getEmail()));
        editor.putString("uname", String.valueOf(userModel.getFirstName()));
        editor.commit();
    }

    /**
     * Rebuilds a minimal user from stored values and reopens activation. Integer.parseInt throws
     * NumberFormatException for a non-numeric uid. A state above zero, such as 3, starts
     * activation with true; 0 or a negative state passes false.
     */
    @Override
    public void restoreActivationState(String uid, String email, String firstName,
                                       int state) {
        UserModel userModel = new UserModel();
        userModel.setUid(Integer.parseInt(uid));
        userModel.setEmail(email);
        userModel.setFirstName(firstName);
        this.userModel = userModel;

        if (state > 0) {
            startActivationScenario(true);
        } else {
            startActivationScenario(false);
        }
    }

}
