/*
 * Runs the activation flow. It looks up an ActivationDelegate in ObserverHolder by the intent's
 * observer id, restoring an ActivationScenario when none is registered, and hands itself to the
 * delegate. It then swaps fragments in the frgm_cont container as the delegate reports integer
 * states through onUpdateView. Fragments are added and back-stacked under their class name, and a
 * back-stack listener keeps fragmentActivated pointing at the top entry, ending the scenario once
 * the stack is empty. A global layout listener infers the soft keyboard from the container height
 * and tells the library fragments to show or clear focus. Back navigation ends with
 * successActivation or cancelActivationScenario, chosen from flags collected from earlier state
 * updates.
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.talletix.R;
import com.talletix.interfaces.delegate.ActivationDelegate;
import com.talletix.models.UserModel;
import com.talletix.scenario.ActivationScenario;
import com.talletix.scenario.ObserverHolder;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.DimensionHelper;
import com.talletix.utils.KeyboardHelper;
import com.talletix.view.fragments.ActivatedAddLibraryFragment;
import com.talletix.view.fragments.ActivatedFindLibraryFragment;
import com.talletix.view.fragments.ActivatedRequestLibraryFragment;
import com.talletix.view.fragments.ActivatedStartWatchingFragment;
import com.talletix.view.fragments.ThanksFragment;

import io.swagger.client.model.DomainInfo;

/**
 * Activation scenario activity. Class update main flow screen via observer's
 * status.
 */
public class ActivationActivity extends AppCompatActivity {
    /**
     * Key under which onSaveInstanceState stores the current fragment with putFragment and
     * onCreate reads it back.
     */
    public static final String CURRENT_FRAGMENT_EXTRA_KEY = "CURRENT_ACTIVE_FRAGMENT_EXTRA_KEY";
    private Toolbar toolbar;
    private String observerId;
    private TextView tvTitleToolbar;
    private ImageView imgLoginBack;
    private ProgressBar pbLoader;
    private LinearLayout llMainContainer;
    /**
     * Static, so it is shared by every instance of this activity; onStart sets it true and onStop
     * sets it false, and onResume and onUpdateView ignore delegate states while it is false.
     */
    private static boolean active = true;
    /**
     * Assigned in checkBackStack, which onCreate runs before anything else, so replaseFragment
     * depends on that call order.
     */
    private FragmentManager fm;
    /**
     * Fragment currently on top of the container; each show method replaces it, the back-stack
     * listener reassigns it, and onCreate restores it from saved state.
     */
    private Fragment fragmentActivated;
    private ActivationDelegate activationDelegate;
    private ImageView imgLogo;
    /**
     * Set by state 1 or setIsEmailVerified; while true, backAction skips the stored-state reset
     * and reports success.
     */
    private boolean isActiveEmail = false;
    /**
     * Set by state 2 and cleared by state 1; any of the three membership flags makes back
     * navigation report success.
     */
    private boolean isNonActivedMembership = false;
    private boolean isAddedMembership = false;
    /**
     * Caches the last result of getCredentialInput, so it stays false until a domain has been
     * selected.
     */
    private boolean isCredentialInput = false;
    /**
     * Read from the IS_LAST_PROFILE extra; when true, back navigation leaves the stored activation
     * state alone.
     */
    private boolean isLastProfile = false;
    protected DomainInfo selectedDomain;
    private boolean keyboardListenersAttached = false;
    private FrameLayout rootLayout;
    /**
     * Makes the layout listener react only when the keyboard state flips, not on every layout
     * pass.
     */
    private boolean isKeyBoardShow = false;
    /**
     * Makes hideLoader open the keyboard once per visit to find-library; showing add or request
     * library clears it again.
     */
    private boolean isFindLibrary = false;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {
            // Difference between the window root and the container, in pixels; for example a 1920
            // px root over an 1100 px container gives 820, which passes through
            // DimensionHelper.pxToDp before the threshold check.
            int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();
            getCurrentFocus();
            int heightDiffDp = DimensionHelper.pxToDp(ActivationActivity.this.getApplicationContext(), heightDiff);
            // a height difference above 150dp is taken as the soft keyboard being shown
            if (heightDiffDp > 150) {
                // Already marked as shown, so the focus calls are not repeated on later layout
                // passes.
                if (isKeyBoardShow) {
                    return;
                }
                isKeyBoardShow = true;
                if (fragmentActivated instanceof ActivatedFindLibraryFragment) {
                    ((ActivatedFindLibraryFragment) fragmentActivated).showFocus();
                }
                if (fragmentActivated instanceof ActivatedAddLibraryFragment) {
                    ((ActivatedAddLibraryFragment) fragmentActivated).showFocus();
                }
                if (fragmentActivated instanceof ActivatedRequestLibraryFragment) {
                    ((ActivatedRequestLibraryFragment) fragmentActivated).showFocus();
                }
            } else {
                // Already marked as hidden, so clearFocus is sent only once per keyboard
                // dismissal.
                if (!isKeyBoardShow) {
                    return;
                }
                isKeyBoardShow = false;
                if (fragmentActivated instanceof ActivatedFindLibraryFragment) {
                    ((ActivatedFindLibraryFragment) fragmentActivated).clearFocus();
                }
                if (fragmentActivated instanceof ActivatedAddLibraryFragment) {
                    ((ActivatedAddLibraryFragment) fragmentActivated).clearFocus();
                }
                if (fragmentActivated instanceof ActivatedRequestLibraryFragment) {
                    ((ActivatedRequestLibraryFragment) fragmentActivated).clearFocus();
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: checkBackStack sets fm and its listener before any fragment is added,
        // initObserver provides the delegate, and initToolbar finds pbLoader and llMainContainer,
        // which getDataIntent may use through showLoader.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activation);
        // An exception in any setup step is printed and the steps after it are skipped.
        try {
            checkBackStack();
            initObserver();
            initToolbar();
            attachKeyboardListeners();
            setupOrientation();
            // On recreation the saved fragment is restored first, so fragmentActivated is known
            // before the delegate receives this activity.
            if (savedInstanceState != null) {
                fragmentActivated = getFragmentManager().getFragment(savedInstanceState,
                        ActivationActivity.CURRENT_FRAGMENT_EXTRA_KEY);
            }
            getActivationDelegate().createdActivationActivity(this);
            // Intent extras drive the first screen only on a fresh start; on recreation only
            // isLastProfile is re-read, so no fragment is added a second time.
            if (savedInstanceState == null) {
                getDataIntent();
            } else if (getIntent() != null) {
                isLastProfile = getIntent().getBooleanExtra("IS_LAST_PROFILE", false);
            }
            final Handler handler = new Handler();
            // One second after creation, polls the delegate state and applies it unless it is 3;
            // any failure is only logged.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        int stateUser = getActivationDelegate().getStateActivation();
                        if (stateUser != 3)
                            onUpdateView(stateUser);
                    } catch (Exception e) {
                        Log.i("Exception", e.toString());
                    }
                }
            }, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On start-watching, back completes the scenario; on request or add library it pops one entry,
     * restores the find-library title and pauses the delegate timer; anywhere else it falls
     * through to backAction.
     */
    private void onBackClicked() {
        try {
            if (fragmentActivated instanceof ActivatedStartWatchingFragment) {
                if (getActivationDelegate() != null) {
                    getActivationDelegate().successActivation();
                }
            } else if (fragmentActivated instanceof ActivatedRequestLibraryFragment || fragmentActivated instanceof ActivatedAddLibraryFragment) {
                // The pop fires the back-stack listener, which points fragmentActivated at the new
                // top entry.
                getFragmentManager().popBackStack();
                setTvTitleToolbar(getResources().getString(R.string.find_library));
                if (getActivationDelegate() != null) {
                    getActivationDelegate().playPauseTimer(false);
                }
            } else {
                backAction();
            }
        } catch (Exception e) {
            Log.i("Exception", e.toString());
        }
    }

    /**
     * Also called by the back-stack listener when the stack empties. For example, after state 2
     * alone, isActiveEmail is false, so -1 is stored (unless last profile) and the flow still ends
     * with successActivation because isNonActivedMembership is set.
     */
    private void backAction() {
        if (!isLastProfile) {
            resetActivationState(isActiveEmail);
        }
        if (isNonActivedMembership || isActiveEmail || isAddedMembership) {
            getActivationDelegate().successActivation();
        } else {
            getActivationDelegate().cancelActivationScenario();
        }
    }

    /**
     * Devices whose R.bool.isTablet resource is true follow the full sensor; all others are locked
     * to portrait.
     */
    private void setupOrientation() {
        try {
            Boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            if (isTablet) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    protected void onPause() {
        // Pairs with onResume, which restarts the delegate timer with playPauseTimer(true).
        super.onPause();
        if (getActivationDelegate() != null) {
            getActivationDelegate().playPauseTimer(false);
        }
    }

    @Override
    public void onBackPressed() {
        onBackClicked();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onStart runs before onResume and sets active, so this branch runs on each normal resume.
        if (active) {
            try {
                if (getActivationDelegate() != null) {
                    // Re-registers this activity and re-applies the current state, except 3, each
                    // time the screen returns.
                    getActivationDelegate().createdActivationActivity(this);
                    int stateUser = getActivationDelegate().getStateActivation();
                    if (stateUser != 3) onUpdateView(stateUser);
                    getActivationDelegate().playPauseTimer(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_activation);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        imgLoginBack = (ImageView) findViewById(R.id.img_arrow_back_login);
        // The toolbar arrow shares the hardware back handler, so both follow the same navigation
        // rules.
        imgLoginBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackClicked();
            }
        });
        imgLogo = (ImageView) findViewById(R.id.img_logo);
        tvTitleToolbar = (TextView) findViewById(R.id.tv_title_toolbar);
        pbLoader = (ProgressBar) findViewById(R.id.pb_loader);
        llMainContainer = (LinearLayout) findViewById(R.id.ll_main_container);
    }

    /**
     * Applies a delegate state code: 1 opens find-library once and marks the email active, 2 only
     * sets its flag, 3 marks the membership added and shows start-watching, and 5 shows the
     * delegate's error text in a dialog. Other codes, and every call while active is false, change
     * nothing. The polls in onCreate and onResume never pass 3, so start-watching appears only
     * through a direct call.
     */
    public void onUpdateView(int stateUser) {
        if (active) {
            if (stateUser == 1) {
                // Guard makes state 1 idempotent, so the delayed poll and later resumes do not
                // open find-library again.
                if (!isActiveEmail) {
                    showActivatedFragment("SWITCH_ON_EMAIL_VERIFED_STATE");
                    isActiveEmail = true;
                    isNonActivedMembership = false;
                }
            } else if (stateUser == 2) {
                if (!isNonActivedMembership) {
                    isNonActivedMembership = true;
                }
            } else if (stateUser == 3) {
                isAddedMembership = true;
                showStartWatchingFragment();
            } else if (stateUser == 5) {
                DialogHelper.showDialogSystem(ActivationActivity.this, getString(R.string.error), getActivationDelegate().getError());
            }
        }
    }

    public void onUpdateLoginState(UserModel userModel) {
        SharedPreferences prefs = getSharedPreferences("CURRENT_STATUS", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        // Login data is written only for a non-null, non-zero uid; otherwise the preferences stay
        // as they were.
        if (userModel.getUid() != null && userModel.getUid() != 0) {
            edit.putString("islogin", "true");
            edit.putString("uid", String.valueOf(userModel.getUid()));
            edit.putString("uemail", String.valueOf(userModel.getEmail()));
            edit.putString("uname", String.valueOf(userModel.getDisplayName()));
            edit.commit();
        }
    }

    /**
     * Only an unverified email resets progress: -1 is stored under ACTIVATION_USER_STATE and the
     * tour flag is set to "false".
     */
    private void resetActivationState(boolean isEmailVerifed) {
        if (!isEmailVerifed) {
            SharedPreferences prefs = getSharedPreferences("CURRENT_STATUS", MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putInt("ACTIVATION_USER_STATE", -1);
            edit.commit();
            setStartTrue(false);
        }

    }

    /**
     * Stores the flag as the string "true" or "false" under startat in the showtour preferences.
     */
    public void setStartTrue(boolean flag) {
        SharedPreferences prefs = getSharedPreferences("showtour", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        if (flag) {
            edit.putString("startat", "true");
        } else {
            edit.putString("startat", "false");
        }
        edit.commit();
    }

    /**
     * Unlike the other show methods, this leaves fragmentActivated unchanged; the back-stack
     * listener updates it after the commit.
     */
    public void showThanksFragment(String fn, String ln, String em) {
        setStartTrue(true);
        Fragment fragment = ThanksFragment.newInstance(getActivationDelegate());
        Bundle args = new Bundle();
        args.putString("USER_FIRSTNAME_EXTRA", fn);
        args.putString("USER_LASTNAME_EXTRA", ln);
        args.putString("USER_EMAIL_EXTRA", em);
        fragment.setArguments(args);
        replaseFragment(fragment);
    }

    /**
     * Without IS_ACTIVATION_EMAIL the thanks screen is shown from the user extras. With it, the
     * loader is shown, and find-library opens only for a last profile whose domain id is below 1
     * (the default is 0); otherwise the loader stays until hideLoader is called.
     */
    private void getDataIntent() {
        if (getIntent() != null) {
            isLastProfile = getIntent().getBooleanExtra("IS_LAST_PROFILE", false);
            if (!getIntent().getBooleanExtra("IS_ACTIVATION_EMAIL", false)) {
                showThanksFragment(getIntent().getStringExtra("USER_FIRSTNAME_EXTRA"), getIntent().getStringExtra("USER_LASTNAME_EXTRA"), getIntent().getStringExtra("USER_EMAIL_EXTRA"));
            } else {
                showLoader();
                int id = getIntent().getIntExtra("ACTIVATED_LIBRARY_DOMAIN_ID", 0);
                if (isLastProfile && id < 1) {
                    showActivatedFragment("SWITCH_ON_EMAIL_VERIFED_STATE");
                }
            }
        }
    }

    public void showActivatedFragment(String state) {
        showFindLibraryFragment();
    }

    public void showFindLibraryFragment() {
        // Returns when find-library is already current, so it is not added twice.
        if (fragmentActivated instanceof ActivatedFindLibraryFragment) {
            return;
        }
        setStartTrue(true);
        fragmentActivated = ActivatedFindLibraryFragment.newInstance(getActivationDelegate(), this);
        replaseFragment(fragmentActivated);
    }

    public void showAddLibraryFragment() {
        if (fragmentActivated instanceof ActivatedAddLibraryFragment) {
            return;
        }
        setStartTrue(true);
        KeyboardHelper.dismissKeyboard(ActivationActivity.this);
        isFindLibrary = false;
        fragmentActivated = ActivatedAddLibraryFragment.newInstance(getActivationDelegate(), this);
        replaseFragment(fragmentActivated);
    }

    /**
     * There is no duplicate guard here; if a request-library entry is already on the back stack,
     * replaseFragment pops back to it, and the listener then points fragmentActivated at that
     * existing fragment instead of the new instance.
     */
    public void showRequestLibraryFragment(String domainID, boolean isPublic) {
        KeyboardHelper.dismissKeyboard(ActivationActivity.this);
        isFindLibrary = false;
        fragmentActivated = ActivatedRequestLibraryFragment.newInstance(getActivationDelegate(), this, domainID, isPublic);
        replaseFragment(fragmentActivated);

    }

    public void showStartWatchingFragment() {
        KeyboardHelper.dismissKeyboard(ActivationActivity.this);
        // The credential flag passed in is derived from the selected domain at this moment.
        fragmentActivated = ActivatedStartWatchingFragment.newInstance(getActivationDelegate(), this, getCredentialInput());
        replaseFragment(fragmentActivated);
    }

    /**
     * Sends two delegate requests in this order, through the field rather than
     * getActivationDelegate.
     */
    public void checkAuthMethods(String email, String domain) {
        activationDelegate.addMembershipForUser(email);
        activationDelegate.getDomainInfo(email, domain);
    }

    /**
     * The loader and the main container are shown alternately; showLoader and hideLoader flip
     * both.
     */
    public void showLoader() {
        if (pbLoader != null) {
            pbLoader.setVisibility(View.VISIBLE);
        }
        llMainContainer.setVisibility(View.GONE);
    }

    public void hideLoader() {
        if (pbLoader != null) {
            pbLoader.setVisibility(View.GONE);
        }
        llMainContainer.setVisibility(View.VISIBLE);
        if (fragmentActivated instanceof ActivatedFindLibraryFragment && !isFindLibrary) {
            KeyboardHelper.showKeyboard(ActivationActivity.this);
            isFindLibrary = true;
        }
    }

    /**
     * For example, a customer type of "PublicLibrary" gives true (case is ignored) and any other
     * type gives false; with no selected domain the previous value is returned.
     */
    public boolean getCredentialInput() {
        if (selectedDomain != null) {
            if (selectedDomain.getCustomerType().equalsIgnoreCase("publiclibrary")) {
                isCredentialInput = true;
            } else {
                isCredentialInput = false;
            }
        }
        return isCredentialInput;
    }

    public void setSelectedDomain(DomainInfo domain) {
        selectedDomain = domain;
    }

    public DomainInfo getSelectedDomain() {
        return selectedDomain;
    }

    /**
     * A non-empty title replaces the logo; an empty one hides the title and shows the logo again.
     */
    public void setTvTitleToolbar(String title) {
        if (tvTitleToolbar != null) {
            tvTitleToolbar.setText(title);
            tvTitleToolbar.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.GONE);
            if (title.isEmpty()) {
                tvTitleToolbar.setText("");
                tvTitleToolbar.setVisibility(View.GONE);
                imgLogo.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each fragment is tagged with its class name. If an entry with that tag is on the back stack,
     * popBackStackImmediate with flags 0 pops the entries above it, leaving it on top, and frg is
     * dropped. Otherwise frg is added on top, not replacing, and recorded. For example, a stack of
     * find then add, followed by showing find, just pops add.
     */
    private void replaseFragment(Fragment frg) {
        try {
            final String tag = frg.getClass().getName();
            if (!fm.popBackStackImmediate(tag, 0)) {
                final FragmentTransaction ft = fm.beginTransaction();
                ft.add(R.id.frgm_cont, frg, tag);
                ft.addToBackStack(tag);
                ft.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkBackStack() {
        if (fm == null) {
            fm = getFragmentManager();
        }
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // An empty stack, for example after popping the only entry, ends the scenario
                // through backAction.
                if (getFragmentManager().getBackStackEntryCount() == 0) {
                    backAction();
                } else {
                    try {
                        // The previous class is captured before reassignment, so the keyboard
                        // opens only when the top changes to find-library.
                        String currentTag = fragmentActivated != null ? fragmentActivated.getClass().getName() : "";
                        FragmentManager.BackStackEntry backEntry = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1);
                        fragmentActivated = getFragmentManager().findFragmentByTag(backEntry.getName());
                        if (fragmentActivated != null && !currentTag.equalsIgnoreCase(fragmentActivated.getClass().getName())) {
                            if (fragmentActivated instanceof ActivatedFindLibraryFragment) {
                                KeyboardHelper.showKeyboard(ActivationActivity.this);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * The observer id comes from the OBSERVER_EXTRA_KEY extra. When it is not registered, a new
     * scenario restores from the intent and the same id is looked up again, so the delegate stays
     * null unless that restore registers an observer under it.
     */
    private void initObserver() {
        final Intent startIntent = getIntent();
        observerId = startIntent.getStringExtra("OBSERVER_EXTRA_KEY");
        activationDelegate = (ActivationDelegate) ObserverHolder.getInstance().getObserverById(observerId);
        // restore the scenario from the intent when its observer is no longer registered
        if (activationDelegate == null) {
            ActivationScenario scenario = new ActivationScenario();
            scenario.restoreScenario(startIntent);
            activationDelegate = (ActivationDelegate) ObserverHolder.getInstance()
                    .getObserverById(observerId);
        }
    }

    public void setFragment(Fragment fragment) {
        fragmentActivated = fragment;
    }

    public Fragment getFragment() {
        return fragmentActivated;
    }

    /**
     * Lazily retries the lookup but may still return null, which is why onPause and onResume check
     * the result.
     */
    public ActivationDelegate getActivationDelegate() {
        if (activationDelegate == null) {
            initObserver();
        }
        return activationDelegate;
    }

    private void attachKeyboardListeners() {
        // Prevents registering the layout listener twice; onDestroy removes it under the same
        // flag.
        if (keyboardListenersAttached) {
            return;
        }
        rootLayout = (FrameLayout) findViewById(R.id.frgm_cont);
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);
        keyboardListenersAttached = true;
    }

    public boolean isKeyBoardShow() {
        return isKeyBoardShow;
    }

    public boolean isScreenActive() {
        return active;
    }

    public void setIsEmailVerified() {
        isActiveEmail = true;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only an added fragment is saved, because putFragment needs a fragment attached to this
        // manager.
        if (fragmentActivated != null && fragmentActivated.isAdded()) {
            getFragmentManager().putFragment(outState, CURRENT_FRAGMENT_EXTRA_KEY, fragmentActivated);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (keyboardListenersAttached) {
            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(keyboardLayoutListener);
        }
    }

}
