/*
 * Hosts the login flow screens (sign-in, sign-up, forgot password, join and the incorrect-login
 * notice) in one container, swapping them through the framework fragment manager with each
 * screen's class name as its back-stack tag. onCreate first resolves the LoginDelegate from
 * ObserverHolder, rebuilding the scenario if none is registered. It then sets up the toolbar, the
 * back-stack watcher, the keyboard listener and the Google sign-in client, and picks the first
 * screen from a saved fragment or the "showat" extra. References to the sign-in, sign-up and reset
 * screens are kept so clearing, loader hiding and keyboard focus can be forwarded to whichever
 * exist.
 */
package com.talletix.view.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.facebook.CallbackManager;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.talletix.R;
import com.talletix.interfaces.delegate.LoginDelegate;
import com.talletix.models.TokenModel;
import com.talletix.scenario.LoginScenario;
import com.talletix.scenario.ObserverHolder;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.DimensionHelper;
import com.talletix.utils.GAnalytics;
import com.talletix.view.fragments.ForgotPasswordFragment;
import com.talletix.view.fragments.JoinFragment;
import com.talletix.view.fragments.LoginFragment;
import com.talletix.view.fragments.LoginIncorrectActionFragment;
import com.talletix.view.fragments.SignInFragment;
import com.talletix.view.fragments.SignUpFragment;

public class LoginActivity extends AppCompatActivity
        implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Key read from the "OBSERVER_EXTRA_KEY" intent extra and used to look up the delegate in
     * ObserverHolder.
     */
    private String observerId;
    /**
     * Intent extra choosing the first screen: "login" opens sign-in, while any other value
     * restores activation state and opens sign-up.
     */
    public static final String SHOWAT_EXTRA_KEY = "showat";
    /**
     * Bundle key under which onSaveInstanceState stores the current fragment and onCreate reads it
     * back.
     */
    public static final String CURRENT_FRAGMENT_EXTRA_KEY = "CURRENT_LOGIN_FRAGMENT_EXTRA_KEY";
    protected GoogleApiClient mGoogleApiClient;
    /**
     * Most recently shown login screen; it receives forwarded activity results and is saved with
     * instance state.
     */
    private LoginFragment fragment;
    /**
     * Set only in replaseFragment, and only when a new SignInFragment is committed rather than an
     * existing one popped back to.
     */
    private SignInFragment fragmentSignin;
    private ForgotPasswordFragment fragmentReset;
    private SignUpFragment fragmentSignup;
    private TextView tvTitleToolbar;
    private Toolbar toolbar;
    private CallbackManager callbackManager;
    private LoginDelegate loginDelegate;
    /**
     * Assigned by checkBackStack; onBackPressed reads it, so checkBackStack must run in onCreate
     * before any back press.
     */
    private FragmentManager fm;
    /**
     * Prevents adding the layout listener twice and tells onDestroy whether there is a listener to
     * remove.
     */
    private boolean keyboardListenersAttached = false;
    /**
     * Last keyboard state seen by the layout listener, so fragments are notified only when the
     * state changes.
     */
    private boolean isKeyBoardShow = false;
    private ImageView imgLoginBack;
    /**
     * While true, back presses are ignored; displayIncorrectLogin sets it and setIncorrectMsgShow
     * clears it.
     */
    private boolean isIncorrectMsgShow = false;

    private FrameLayout rootLayout;

    // A fragment that could not be shown because the state was already saved; shown on resume.
    private Fragment pendingFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Any exception during setup is printed and swallowed, leaving the activity with whatever
        // was initialised before it.
        try {

            // The delegate is resolved first because createdLoginActivity and every fragment
            // factory below receive it.
            initObserver();
            initToolbar();
            initView();
            checkBackStack();
            attachKeyboardListeners();

            setupOrientation();

            getLoginDelegate().createdLoginActivity(this);
            initSDKGoogle();


            // After recreation the fragment manager restores its own fragments, so the saved one
            // is only re-linked to the delegate. Returning here skips the intent-based screen
            // choice so no second screen is pushed.
            if (savedInstanceState != null) {
                try {
                    fragment = (LoginFragment) getFragmentManager().getFragment(savedInstanceState, CURRENT_FRAGMENT_EXTRA_KEY);
                    if (fragment != null) {
                        fragment.setLoginDelegate(loginDelegate);
                        return;
                    }
                } catch (Exception o) {
                    // A saved fragment that cannot be read or is not a LoginFragment falls through
                    // to choosing a screen from the intent.
                    fragment = null;
                }

            }


            // With no extras, or extras lacking the showat key, the sign-up screen is shown.
            if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(SHOWAT_EXTRA_KEY)) {
                if (getIntent().getStringExtra(SHOWAT_EXTRA_KEY).equals("login")) {
                    showSignInFragment();
                } else {
                    restoreActivationState();
                    showSignUpFragment();
                }
            } else {
                showSignUpFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests email, profile, two extra scopes and an ID token for the server client id from
     * resources. enableAutoManage ties connect and disconnect to this activity's lifecycle and
     * routes connection failures to onConnectionFailed.
     */
    private void initSDKGoogle() {
        GoogleSignInOptions gso =
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .requestProfile()
                        .requestScopes(new Scope("https://www.googleapis.com/auth/plus.me"))
                        .requestScopes(new Scope("https://www.googleapis.com/auth/plus.login"))
                        .requestIdToken(getString(R.string.server_client_id))
                        .build();

// Build a GoogleApiClient with access to the Google Sign-In API and the
// options specified by gso.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * Devices whose isTablet resource is true may rotate freely with the sensor; all others are
     * locked to portrait.
     */
    private void setupOrientation() {
        try {
            if (getResources().getBoolean(R.bool.isTablet)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resumes an unfinished activation saved in the "CURRENT_STATUS" preferences. It proceeds only
     * when a user id is stored and the stored state is non-negative and not 3: state 1 proceeds,
     * while 3 or -1 is skipped. A leading "Bearer " is stripped from the stored token before it
     * goes to TokenModel, and then the id, email, name and state are handed to the delegate.
     */
    private void restoreActivationState() {
        try {
            SharedPreferences sh = getSharedPreferences("CURRENT_STATUS", this.MODE_PRIVATE);
            if (!sh.getString("ACTIVATION_USER_ID", "").isEmpty() &&
                    sh.getInt("ACTIVATION_USER_STATE", 0) >= 0 &&
                    sh.getInt("ACTIVATION_USER_STATE", 0) != 3
                    ) {

                TokenModel.setToken(sh.getString("ACTIVATION_USER_TOKEN", "").replaceFirst("^Bearer ", ""));
                loginDelegate.restoreActivationState(sh.getString("ACTIVATION_USER_ID", ""), sh.getString("uemail", ""), sh.getString("uname", ""), sh.getInt("ACTIVATION_USER_STATE", 0));
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // A fragment deferred because state had been saved is shown here, once transactions can be
        // committed again. The field is cleared first so that a repeated failure can store the
        // fragment afresh.
        if (pendingFragment != null) {
            Fragment pending = pendingFragment;
            pendingFragment = null;
            replaseFragment(pending);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops auto-management and disconnects the Google client so it no longer refers to this
        // activity.
        googleApiClientDisconnect();


        // Removing the listener only when it was attached keeps a setup that failed early from
        // touching a null rootLayout.
        if (keyboardListenersAttached) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
    }

    protected void googleApiClientDisconnect() {
        // Returns early when initSDKGoogle never ran, for example because setup threw earlier in
        // onCreate.
        if(getGoogleApiClient() == null) return;

        getGoogleApiClient().stopAutoManage(this);
        getGoogleApiClient().disconnect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Results go to the current login fragment when one exists, and only otherwise to the
            // Facebook CallbackManager, which must have been supplied through setCallBackManager.
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);

            } else {
                callbackManager.onActivityResult(requestCode, resultCode, data);
            }
        } catch (Exception ignored) {

        }

    }


    /**
     * Facebook callback manager provided from outside; onActivityResult uses it only when no login
     * fragment is current.
     */
    public void setCallBackManager(CallbackManager callbackManager) {
        this.callbackManager = callbackManager;
    }

    private void initToolbar() {
        toolbar = findViewById(R.id.toolbar_login);

        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The built-in title is hidden so the toolbar shows the custom TextView filled through
            // setTitleToolbar.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void initView() {

        tvTitleToolbar = findViewById(R.id.tv_title_toolbar);

        imgLoginBack = findViewById(R.id.img_arrow_back_login);
        // The back arrow routes through onBackPressed, so it obeys the same rules as the system
        // back key.
        imgLoginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isIncorrectMsgShow) return;
        // With more than one back-stack entry, back finishes the activity unless the top entry is
        // the forgot-password screen. For example, sign-up then sign-in (two entries) finishes,
        // but sign-in then forgot password pops back to sign-in.
        if (fm.getBackStackEntryCount() > 1) {
            if (!(fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName().equalsIgnoreCase(ForgotPasswordFragment.class.getName()))) {
                finish();
                return;
            }
        }


        // After a 200 ms delay, giving the pop time to bring back the sign-in screen, its next
        // button state is rechecked; any failure is only logged.
        if (fragmentSignin != null)
            new Handler().postDelayed(
                    new Runnable() {
                        public void run() {

                            try{
                                fragmentSignin.checkBtnNextActivate(0);
                            }
                            catch (Exception e)
                            {
                                Log.i("Exception", e.toString());
                            }

                        }
                    }, 200);
        super.onBackPressed();
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        // Loaders on all tracked screens are hidden before the Google connection error dialog
        // appears, so no screen is left waiting.
        hideLoader();
        DialogHelper.showDialogSystem(LoginActivity.this, getResources().getString(R.string.error), connectionResult.getErrorMessage());

    }

    public void setTitleToolbar(String title) {
        tvTitleToolbar.setText(title);
    }

    public void showJoinragment() {
        // The join screen goes through the same replace path but does not update the sign-in,
        // sign-up or reset references.
        fragment = JoinFragment.newInstance(getLoginDelegate());
        replaseFragment(fragment);
    }

    public void showSignInFragment() {
        // Sends an analytics event for opening the log-in screen; the sign-in reference is updated
        // later in replaseFragment.
        Tracker mTracker = GAnalytics.getInstance(getApplicationContext()).getDefaultTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Log in")
                .setAction("Open Log in screen")
                .build());
        fragment = SignInFragment.newInstance(getLoginDelegate());

        replaseFragment(fragment);
    }

    public void showSignUpFragment() {
        Tracker mTracker = GAnalytics.getInstance(getApplicationContext()).getDefaultTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Sign up")
                .setAction("Open Sign Up screen")
                .build());
        // The sign-up reference is updated before the replace, even when an existing sign-up entry
        // is then popped back to instead.
        fragmentSignup = SignUpFragment.newInstance(getLoginDelegate());
        fragment = fragmentSignup;
        replaseFragment(fragment);
    }

    public void showForgotPasswordFragment(String s) {
        // The string argument is passed unchanged to the ForgotPasswordFragment factory.
        fragmentReset = ForgotPasswordFragment.newInstance(getLoginDelegate(), s);
        fragment = fragmentReset;

        replaseFragment(fragment);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The fragment manager rejects putFragment for a fragment it does not hold by throwing
        // IllegalStateException; that case is ignored and nothing is stored.
        if (fragment != null) {
            try {
                getFragmentManager().putFragment(outState, CURRENT_FRAGMENT_EXTRA_KEY, fragment);
            } catch (Exception ignored) {

            }
        }
    }

    /**
     * Forwards to each tracked screen created so far; an exception in one skips the screens after
     * it.
     */
    public void clearFields(boolean isActivate) {
        try {
            if (fragmentSignin != null) {
                fragmentSignin.clearFields(isActivate);
            }
            if (fragmentSignup != null) {
                fragmentSignup.clearFields(isActivate);
            }
            if (fragmentReset != null) {
                fragmentReset.clearFields(isActivate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same forwarding pattern as clearFields; an exception in one screen skips the rest.
     */
    public void hideLoader() {
        try {
            if (fragmentSignin != null) {
                fragmentSignin.hideLoader();
            }
            if (fragmentSignup != null) {
                fragmentSignup.hideLoader();
            }
            if (fragmentReset != null) {
                fragmentReset.hideLoader();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If an entry with this class name is already on the stack, popBackStackImmediate with flags 0
     * pops down to it and the passed instance is discarded. For example, with [SignUp, SignIn,
     * ForgotPassword], a new SignIn pops ForgotPassword and keeps the old SignIn. Otherwise the
     * container content is replaced and a new entry is pushed.
     */
    private void replaseFragment(Fragment fragment) {
        try {
            String backStateName = fragment.getClass().getName();
            FragmentManager fm = getFragmentManager();
            boolean fragmentPopped = fm.popBackStackImmediate(backStateName, 0);

            if (!fragmentPopped) {
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.frgm_cont, fragment);
                ft.addToBackStack(backStateName);
                ft.commit();
            }

            if (!fragmentPopped && fragment instanceof SignInFragment) {
                fragmentSignin = (SignInFragment) fragment;
            }
        } catch (IllegalStateException e) {
            // The fragment manager throws IllegalStateException once state is saved, so the
            // fragment is kept for onPostResume.
            pendingFragment = fragment;
        } catch (IllegalArgumentException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the activity whenever the back stack becomes empty, as when back pops the only
     * screen.
     */
    private void checkBackStack() {
        if (fm == null) {
            fm = getFragmentManager();
        }
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    finish();
                }
            }
        });
    }

    public void displayIncorrectLogin(String email, String errortext) {
        try {
            isIncorrectMsgShow = true;
            // The notice is added on top of the current screen rather than replacing it, so that
            // screen stays underneath. Committing with state loss lets it appear even after state
            // is saved, and back stays blocked until setIncorrectMsgShow(false).
            LoginIncorrectActionFragment mFragment = LoginIncorrectActionFragment.newInstance(getLoginDelegate(), this, email, errortext);
            String backStateName = mFragment.getClass().getSimpleName();
            getFragmentManager().beginTransaction().add(R.id.frgm_cont, mFragment, backStateName).addToBackStack(backStateName).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIncorrectMsgShow(boolean incorrectMsgShow) {
        isIncorrectMsgShow = incorrectMsgShow;
    }

    private void initObserver() {
        Intent intent = getIntent();
        observerId = intent.getStringExtra("OBSERVER_EXTRA_KEY");

        // If no delegate is registered under this id, a LoginScenario is rebuilt from the intent
        // and the lookup is repeated. The result can still be null if the rebuild registers
        // nothing under that id.
        loginDelegate = (LoginDelegate) ObserverHolder.getInstance().getObserverById(observerId);
        if (loginDelegate == null) {
            new LoginScenario(false).restoreScenario(intent);
            loginDelegate = (LoginDelegate) ObserverHolder.getInstance().getObserverById(observerId);
        }
    }

    public GoogleApiClient getGoogleApiClient() {
        return mGoogleApiClient;
    }

    public LoginDelegate getLoginDelegate() {
        // Resolves the delegate lazily when it is still missing.
        if (loginDelegate == null) {
            initObserver();
        }
        return loginDelegate;
    }

    /**
     * Watches the fragment container's layout to detect the soft keyboard; further calls do
     * nothing once the listener is attached.
     */
    private void attachKeyboardListeners() {
        if (keyboardListenersAttached) {
            return;
        }

        rootLayout = findViewById(R.id.frgm_cont);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

        keyboardListenersAttached = true;
    }

    // Treats a large gap between root view and content height as an open keyboard
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Root view height minus container height in pixels. It is converted through
            // DimensionHelper.pxToDp and compared with 150: a converted 300 counts as an open
            // keyboard, while 100 counts as closed.
            int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();
            View currentFocusedView = LoginActivity.this.getCurrentFocus();
            int CONSIDERED_KEYBOARD_OPEN_HEIGHT = 150;


            if (DimensionHelper.pxToDp(getApplicationContext(), heightDiff) > CONSIDERED_KEYBOARD_OPEN_HEIGHT) {
                // Fragments are notified only on a transition: the first layout after opening
                // calls showFocus, the first after closing calls clearFocus, and repeated layouts
                // in the same state return early.
                if (isKeyBoardShow) {
                    return;
                } else {
                    isKeyBoardShow = true;
                    if (fragmentSignin != null) {
                        fragmentSignin.showFocus();
                    }
                    if (fragmentSignup != null) {
                        fragmentSignup.showFocus();
                    }
                    if (fragmentReset != null) {
                        fragmentReset.showFocus();
                    }
                }
            } else {
                if (isKeyBoardShow) {
                    isKeyBoardShow = false;
                } else {
                    return;
                }
                if (fragmentSignin != null) {
                    fragmentSignin.clearFocus();
                }
                if (fragmentSignup != null) {
                    fragmentSignup.clearFocus();
                }
                if (fragmentReset != null) {
                    fragmentReset.clearFocus();
                }
            }
        }
    };

    /**
     * Reports the keyboard state last detected by the layout listener.
     */
    public boolean isKeyBoardShow() {
        return isKeyBoardShow;
    }
}
