/*
 * Drives account activation. It opens ActivationActivity and polls the server's activation status
 * on a Timer. Each status is mapped to a numeric state, which is saved in the "CURRENT_STATUS"
 * preferences. Once activation is complete, it fetches the user profile, switches the session
 * token to the default or selected membership identity, and then either starts HomeScenario or
 * records a last-video login flag. The flags held as fields are shared between the timer thread,
 * the API callbacks and the delegate methods called from the activation screens. userModel must be
 * set, by the four-argument constructor or by setUserInfo, before createScenario runs, because
 * building the activity intent reads it.
 */
package com.talletix.scenario;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.talletix.R;
import com.talletix.api.ApiFactory;
import com.talletix.api.CacheService;
import com.talletix.api.interfaces.Api;
import com.talletix.api.interfaces.ApiCallback;
import com.talletix.interfaces.Scenario;
import com.talletix.interfaces.delegate.ActivationDelegate;
import com.talletix.interfaces.listeners.RetryListener;
import com.talletix.models.AuthoMethodModel;
import com.talletix.models.Identities;
import com.talletix.models.RequestLibraryModel;
import com.talletix.models.StatusModel;
import com.talletix.models.TokenModel;
import com.talletix.models.UserModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.AuthService;
import com.talletix.utils.DialogHelper;
import com.talletix.view.activities.ActivationActivity;
import com.talletix.view.activities.LoginActivity;
import com.talletix.view.fragments.ActivatedAddLibraryFragment;
import com.talletix.view.fragments.ActivatedFindLibraryFragment;
import com.talletix.view.fragments.ActivatedFragment;
import com.talletix.view.fragments.ActivatedRequestLibraryFragment;

import io.swagger.client.model.DomainInfo;
import io.swagger.client.model.MembershipInfo;
import io.swagger.client.model.SearchInstitutionResult;
import io.swagger.client.model.TicketResponse;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as both the scenario lifecycle (create, end, restore) and the delegate the activation
 * activity and its fragments call back into for state, errors and membership actions.
 */
public class ActivationScenario implements Scenario, ActivationDelegate {
    /**
     * Polling period in milliseconds. After more than 1000 polls (about 1000 × 2 s ≈ 33 minutes)
     * checkTimerInterval restarts the timer at three times this value, 6000 ms.
     */
    private static final int TIME_INTERVAL_REQUST_DEFAULT = 2000;

    /**
     * Activation state: 0 initial, 1 email activated, 2 identity added, 3 complete, 5 status
     * request failed. The activity reads it through getStateActivation, and setStateActivation
     * persists it whenever it changes.
     */
    private int stateId;
    private ActivationActivity activationActivity;
    private String message;
    private LoginActivity loginActivity;
    /**
     * Replaced by a fresh instance each time getApi is called; emailResend is the one place that
     * uses the field directly.
     */
    private Api api = ApiFactory.INSTANCE.createApi();
    /**
     * While true, further error dialogs from the guarded callbacks are suppressed; a retry tap
     * clears it.
     */
    private boolean isErrorMessage = false;
    private UserModel userModel;
    /**
     * While true, timer ticks return without polling; it is set once completion is reached with
     * the screen active, and cleared by getAddedMembershipProfile in the last-profile and
     * last-video flows.
     */
    private Boolean isGettingUserProfile = false;
    /**
     * Ensures the profile fetch triggered by the first email-activated status happens only once.
     */
    private Boolean isActiveLogin = false;
    /**
     * Set on the first identity-added status; it gates both the one-off profile fetch and
     * gotoAddLibraryFragment.
     */
    private Boolean isAddedLibrary = false;
    private boolean isEmailActivated;
    private boolean isLastVideo;
    /**
     * A value of 0 or less means no identity was chosen beforehand, so getUserProfile picks the
     * default identity instead.
     */
    private Integer selectedIdentityId = 0;
    /**
     * Set when the preselected identity is found with status 1; startHomeScenario uses it to
     * decide whether to go home.
     */
    private boolean isSelectedIdentityActivated = false;
    private boolean isLastProfile;
    private Timer timer;
    /**
     * Set by getDomainInfo when the user already holds an active identity for the domain.
     * switchMembership then finishes straight into home, and startHomeScenario always goes home
     * while it is set.
     */
    private boolean isGotoHome = false;
    /**
     * Set on every timer tick and cleared by stopTimer. Retry handlers only re-request when the
     * timer is not running, because a running timer will poll again anyway.
     */
    private boolean isTimerRunning = false;
    /**
     * Counts polls since the last reset, for the slow-down in checkTimerInterval.
     */
    private int timerCallCnt = 0;

    /**
     * Leaves every field at its default, so setUserInfo has to provide userModel before
     * createScenario is used.
     */
    public ActivationScenario() {

    }
    /**
     * Primary constructor
     *
     * @param loginActivity   reference for login activity
     * @param userModel       user data for future activation
     * @param isEmailActivate is email activation or not
     * @param isLastVideo     is login with last video or not
     */

    public ActivationScenario(LoginActivity loginActivity, UserModel userModel, boolean isEmailActivate, boolean isLastVideo) {
        // Runs first so that the assignments below override the flags it clears; because
        // isLastProfile is still false here, stateId is also reset to 0.
        resetInitValue();
        this.loginActivity = loginActivity;
        this.userModel = userModel;
        this.isEmailActivated = isEmailActivate;
        this.isLastVideo = isLastVideo;
        // For a non-email flow, state 0 is saved together with the user id, token, email and first
        // name as soon as the scenario is built.
        if (!isEmailActivate) {
            setActivatedUserInfo(String.valueOf(userModel.getUid()), 0);
        }
    }

    public ActivationScenario(boolean isLastProfile) {
        // The reset runs before isLastProfile is assigned, so stateId is cleared and userModel
        // stays null until setUserInfo.
        resetInitValue();
        this.isLastProfile = isLastProfile;
    }

    private Api getApi() {
        api = ApiFactory.INSTANCE.createApi();
        return api;
    }

    @Override
    public void createScenario(String Source) {
        // The activity is shown first and polling then starts with no delay, so the first status
        // request runs on the timer thread while the activity is still launching.
        showActivationActivity();
        checkActivation(TIME_INTERVAL_REQUST_DEFAULT);
        // In the last-profile flow, only the first identity matching selectedIdentityId has its
        // domain requested. With no match and a non-empty list, nothing more is done here.
        if (isLastProfile) {
            for (int i = 0; i < userModel.getIdentitiesList().size(); i++) {
                if (userModel.getIdentitiesList().get(i).getIdentityId().intValue() == selectedIdentityId.intValue()) {
                    if (activationActivity != null) {
                        activationActivity.showLoader();
                    }
                    getDomainInfo(userModel.getIdentitiesList().get(i).getDomainId(), userModel.getIdentitiesList().get(i).getDomainName());
                    break;
                }
            }
            // An empty identities list marks the stored login status as "false" instead.
            if (userModel.getIdentitiesList().size() == 0) {
                SharedPreferences shared_pref = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
                SharedPreferences.Editor edt = shared_pref.edit();
                edt.putString("islogin", "false");
                edt.commit();
            }
        }
    }

    /**
     * stateId is kept only when isLastProfile is already true at call time, and isLastProfile
     * itself is cleared right after. timer, message, isErrorMessage and isEmailActivated are not
     * touched.
     */
    private void resetInitValue() {
        if (!isLastProfile) {
            stateId = 0;
        }
        isGettingUserProfile = false;
        isActiveLogin = false;
        isAddedLibrary = false;
        isLastVideo = false;
        isLastProfile = false;
        selectedIdentityId = 0;
        isSelectedIdentityActivated = false;
        isGotoHome = false;
        timerCallCnt = 0;
    }

    /**
     * Always treats the flow as email activation; the other values overwrite the defaults that
     * resetInitValue has just set.
     */
    public void setUserInfo(LoginActivity loginActivity, boolean isLastProfile, boolean isLastVideo, UserModel userModel, Integer selectedIdentityId) {
        resetInitValue();
        this.loginActivity = loginActivity;
        this.userModel = userModel;
        this.isEmailActivated = true;
        this.isLastVideo = isLastVideo;
        this.isLastProfile = isLastProfile;
        this.selectedIdentityId = selectedIdentityId;
    }

    @Override
    public void endScenario() {
        // Cancelling the timer stops further ticks, but a status request that is already in flight
        // can still call back after this.
        if (timer != null) {
            timer.cancel();
            isTimerRunning = false;
        }
        if (activationActivity != null) {
            activationActivity.finish();
            activationActivity = null;
        }
        // Resets the in-memory state without calling setStateActivation, so the last saved
        // ACTIVATION_USER_STATE stays in preferences.
        stateId = 0;
        timerCallCnt = 0;
    }

    @Override
    public void restoreScenario(Intent intent) {
        // Hands the incoming intent and this scenario to ObserverHolder so the relaunched screen
        // is paired with this instance again.
        ObserverHolder.getInstance().createIntentWithObserver(intent, this);
    }

    @Override
    public void createdActivationActivity(ActivationActivity activationActivity) {
        this.activationActivity = activationActivity;
    }

    @Override
    public void successActivation() {
        // startHomeScenario also ends this scenario, which finishes the activity and stops
        // polling.
        startHomeScenario();
    }

    @Override
    public void cancelActivationScenario() {
        endScenario();
    }

    @Override
    public int getStateActivation() {
        return stateId;
    }

    @Override
    public String getError() {
        return message;
    }

    /**
     * Writes to preferences only on a change. For example, ten polls in a row reporting email
     * activated write state 1 once. userModel must be non-null, because its uid is read.
     */
    private void setStateActivation(int id) {
        if (stateId != id) {
            setActivatedUserInfo(String.valueOf(userModel.getUid()), id);
        }
        stateId = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The extras carry the flow flags, the preselected identity id and the user's name and email
     * so the activity can render before any server response.
     */
    public void showActivationActivity() {
        Intent intent = new Intent(MainScenario.getContext(), ActivationActivity.class);
        intent.putExtra("IS_ACTIVATION_EMAIL", isEmailActivated);
        intent.putExtra("IS_LAST_PROFILE", isLastProfile);
        intent.putExtra("ACTIVATED_LIBRARY_DOMAIN_ID", selectedIdentityId);
        intent.putExtra("USER_FIRSTNAME_EXTRA", userModel.getFirstName());
        intent.putExtra("USER_LASTNAME_EXTRA", userModel.getLastName());
        intent.putExtra("USER_EMAIL_EXTRA", userModel.getEmail());
        // The intent is passed through ObserverHolder together with this scenario before it is
        // started from the application context.
        MainScenario.getContext().startActivity(ObserverHolder.getInstance().createIntentWithObserver(intent, this));
    }

    public void saveSession() {
        // Persists whatever token TokenModel currently holds, which after switchMembership is the
        // membership-specific token.
        SharedPrefUtils.getInstance().saveSession(MainScenario.getContext(), TokenModel.getToken());
    }

    private void startHomeScenario() {
        // The login screen is closed before either branch, so it is never returned to after
        // activation.
        if (loginActivity != null) {
            loginActivity.finish();
            loginActivity = null;
        }
        // Examples: isLastVideo=false and isLastProfile=false goes home; isLastProfile=true, the
        // selected identity activated and isLastVideo=false goes home; isLastVideo=true without
        // isGotoHome stores the last-video flag instead.
        if (isGotoHome || (!isLastVideo && !isLastProfile) || (isLastProfile && isSelectedIdentityActivated && !isLastVideo)) {
            // The cache is cleared before home is built, so home does not reuse responses fetched
            // under the pre-membership token.
            CacheService.clearCache();
            new HomeScenario().createScenario("");
        } else {
            setLoginWithLastVideo();
        }
        endScenario();
    }

    private void setLoginWithLastVideo() {
        SharedPreferences shared_pref = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = shared_pref.edit();
        // Stores 2 when the flow came from the last video and activation progressed past state 0,
        // and 1 otherwise. For example, isLastProfile=true with isLastVideo=false stores 1.
        if (isLastVideo && stateId > 0) {
            edt.putInt("IS_LOGIN_LAST_VIDEO", 2);
        } else {
            edt.putInt("IS_LOGIN_LAST_VIDEO", 1);
        }
        edt.commit();
    }

    private void checkActivation(int timeInterval) {
        // A new Timer is created on every call; each caller cancels the previous one first, so
        // only one polling thread is active.
        timer = new Timer();
        TimerTask activationTask = new TimerTask() {
            @Override
            public void run() {
                isTimerRunning = true;
                // Skips the tick while a profile fetch is blocking polling. The Boolean field is
                // reassigned elsewhere, so the lock object can differ between ticks.
                synchronized (isGettingUserProfile) {
                    if (isGettingUserProfile) {
                        return;
                    }
                }
                // Exceptions are caught because an uncaught exception in a TimerTask ends the
                // Timer's thread and stops all later polls.
                try {
                    activationUser();
                } catch (Exception error) {
                    error.printStackTrace();
                }
            }
        };
        // schedule the task to run starting now and then every timeInterval milliseconds
        timer.schedule(activationTask, 0l, timeInterval);
    }

    /**
     * Cancelling discards every scheduled tick; polling only resumes through checkActivation.
     */
    private void stopTimer() {
        isTimerRunning = false;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void playPauseTimer(boolean isPlay) {
        if (isPlay && !isTimerRunning) {
            if (timer != null) {
                timer.cancel();
            }
            checkActivation(TIME_INTERVAL_REQUST_DEFAULT);
        }
        if (!isPlay) {
            stopTimer();
        }
    }

    private boolean checkTimerInterval() {
        // On poll 1001 the counter resets, the timer is rebuilt at 6000 ms, and this tick skips
        // its request. The new timer fires immediately, so a poll still follows at once.
        if (timerCallCnt > 1000) {
            timerCallCnt = 0;
            if (timer != null) {
                timer.cancel();
            }
            checkActivation(TIME_INTERVAL_REQUST_DEFAULT * 3);
            return false;
        }
        return true;
    }

    /**
     * The counter is raised before the check, so the limit counts every tick, including the one
     * that triggers the slow-down.
     */
    private void activationUser() {
        timerCallCnt++;
        if (checkTimerInterval()) {
            getApi().getStatusActivated(new ApiCallback<StatusModel>() {
                @Override
                public void onSuccess(final StatusModel model) {
                    // The last-profile and last-video flows show a loader while waiting, so any
                    // status response hides it.
                    if (activationActivity != null && (isLastProfile || isLastVideo)) {
                        activationActivity.hideLoader();
                    }
                    // When the status is not complete, the email and identity flags are checked
                    // separately. A response with both set runs both blocks and ends in state 2.
                    if (!model.isComplete()) {
                        // Check StatusModel on emailActivated
                        if (model.isEmailActivated()) {
                            if (!isActiveLogin) {
                                getUserProfile();
                                isActiveLogin = true;
                            }
                            // The email step (view 1) is shown only while no identity is added and
                            // the flow is not last-profile. Otherwise the screen just marks the
                            // email as verified.
                            if (activationActivity != null && !model.isIdentityAdded() && !isLastProfile) {
                                activationActivity.hideLoader();
                                activationActivity.onUpdateView(1);
                            } else if (activationActivity != null) {
                                activationActivity.setIsEmailVerified();
                            }
                            setStateActivation(1);
                        }

                        // Check StatusModel on identityAdded
                        if (model.isIdentityAdded()) {
                            // The first identity-added status fetches the profile again, and
                            // getUserProfile then switches to an identity.
                            if (!isAddedLibrary) {
                                isAddedLibrary = true;
                                getUserProfile();
                            }
                            if (activationActivity != null) {
                                activationActivity.onUpdateView(2);
                            }
                            setStateActivation(2);
                        }
                    } else {
                        if (activationActivity != null) {
                            activationActivity.hideLoader();
                        }
                        // Check StatusModel on complete
                        setStateActivation(3);
                        // When no identity was preselected and the screen is visible, this blocks
                        // further polling ticks, so the completed status does not keep triggering
                        // profile fetches.
                        if (activationActivity != null && activationActivity.isScreenActive() && selectedIdentityId <= 0) {
                            isGettingUserProfile = true;
                        }
                        // Fetched on every completed tick that is not blocked. The profile
                        // handling then switches membership or checks the selected identity.
                        getUserProfile();
                    }
                }

                @Override
                public void onError(String message) {
                    // Any failed status request moves to state 5 and keeps the message for
                    // getError; polling continues.
                    setStateActivation(5);
                    setMessage(message);
                }
            }, String.valueOf(userModel.getUid()), TokenModel.getToken());
        }
    }

    /**
     * Exchanges the current token for one tied to identityId and saves it before anything else
     * reads TokenModel.
     */
    public void switchMembership(final Integer identityId) {
        getApi().switchMembership(new ApiCallback<String>() {
            @Override
            public void onSuccess(String token) {
                TokenModel.setToken(token);
                saveSession();
                // The post-switch profile refresh runs only while polling is blocked, and in the
                // last-profile flow only once the selected identity is known to be active.
                if (activationActivity != null && isGettingUserProfile && (!isLastProfile || isSelectedIdentityActivated)) {
                    getSwitchedUserProfile();
                }
                // The user is saved as local for last-video logins and as active otherwise.
                if (isLastVideo) {
                    AuthService.getInstance().saveLocalUser();
                } else {
                    AuthService.getInstance().saveActiveUser();
                }
                // When getDomainInfo found an active identity, the membership is remembered, the
                // state is forced to complete, polling stops and home starts.
                if (isGotoHome) {
                    SharedPrefUtils.getInstance().saveConcreteMembership(MainScenario.getContext(), identityId);
                    setStateActivation(3);
                    stopTimer();
                    startHomeScenario();
                }
            }

            @Override
            public void onError(String message) {
                // isErrorMessage stays true until a retry is tapped, so only one error dialog is
                // open at a time.
                if (!isErrorMessage) {
                    isErrorMessage = true;
                    if (activationActivity != null) {
                        DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), message, new RetryListener() {
                            @Override
                            public void onClickRetry() {
                                isErrorMessage = false;
                                if (!isTimerRunning) {
                                    switchMembership(identityId);
                                }
                            }
                        });
                    }
                }
            }
        }, TokenModel.getToken(), identityId);
    }


    /**
     * Chooses which identity to switch to. For example, identities [A isDefault 0, B isDefault 1]
     * switch to B, and [A 0, B 0] fall back to A. With a preselected id, only that identity is
     * checked instead.
     */
    public void getUserProfile() {
        getApi().getUserProfile(new ApiCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel mModel) {
                // The login state view is updated only once activation is complete.
                if (activationActivity != null && stateId == 3) {
                    activationActivity.onUpdateLoginState(mModel);
                }
                // An empty identities list skips switching entirely and only stores the new
                // profile.
                if (mModel.getIdentitiesList().size() > 0) {
                    if (selectedIdentityId <= 0) {
                        boolean isChekedDefault = false;
                        for (int i = 0; i < mModel.getIdentitiesList().size(); i++) {
                            if (mModel.getIdentitiesList().get(i).getIsDefault() == 1) {
                                gotoAddLibraryFragment(mModel.getIdentitiesList().get(i));
                                switchMembership(mModel.getIdentitiesList().get(i).getIdentityId());
                                isChekedDefault = true;
                                break;
                            }
                        }
                        if (!isChekedDefault) {
                            gotoAddLibraryFragment(mModel.getIdentitiesList().get(0));
                            switchMembership(mModel.getIdentitiesList().get(0).getIdentityId());
                        }
                    } else {
                        checkSelectedMembershipActivated(mModel);
                    }
                }
                // userModel is replaced only after the identity handling above, so calls made from
                // that handling still read the previous profile.
                userModel = mModel;
            }

            @Override
            public void onError(String message) {
                if (!isErrorMessage) {
                    isErrorMessage = true;
                    if (activationActivity != null) {
                        DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), message, new RetryListener() {
                            @Override
                            public void onClickRetry() {
                                isErrorMessage = false;
                                if (!isTimerRunning) {
                                    // Refetches only when polling is stopped; a running timer
                                    // fetches again on its own.
                                    getUserProfile();
                                }
                            }
                        });
                    }
                }
            }
        }, TokenModel.getToken());
    }

    /**
     * Called from switchMembership to load the profile under the new membership token. Its error
     * dialog is not gated by isErrorMessage and retries on each tap.
     */
    private void getSwitchedUserProfile() {
        getApi().getUserProfile(new ApiCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel mModel) {
                // Reaching here marks completion. The screen goes straight to the complete view
                // when a domain is already selected; otherwise the domain is looked up first.
                // Errors show a dialog that can retry.
                setStateActivation(3);
                if (activationActivity != null) {
                    if (activationActivity.getSelectedDomain() != null) {
                        activationActivity.onUpdateView(3);
                    } else {
                        syncAndUpdateCompleteView(mModel);
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (activationActivity != null) {
                    DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), message, new RetryListener() {
                        @Override
                        public void onClickRetry() {
                            getSwitchedUserProfile();
                        }
                    });
                }
            }
        }, TokenModel.getToken());
    }

    private void gotoAddLibraryFragment(Identities identity) {
        // Does nothing while an existing activity is not on screen. With no activity at all, it
        // goes on to the checks below.
        if (activationActivity != null && !activationActivity.isScreenActive()) {
            return;
        }
        // The domain is requested only after an identity was added, while polling is not blocked,
        // and outside the last-profile flow.
        if (!isGettingUserProfile && isAddedLibrary && !isLastProfile) {
            getDomainInfo(identity.getDomainId(), identity.getDomainName());
        }
    }

    /**
     * Status 1 marks the preselected identity as activated. Only the first match is handled, and
     * with no match nothing changes, so polling keeps checking.
     */
    private void checkSelectedMembershipActivated(UserModel mModel) {
        for (int i = 0; i < mModel.getIdentitiesList().size(); i++) {
            Identities identities = mModel.getIdentitiesList().get(i);
            if (identities.getIdentityId().intValue() == selectedIdentityId.intValue() && identities.getStatus() == 1) {
                if ((activationActivity != null && activationActivity.isScreenActive())) {
                    // Blocks polling while the switch runs, but only when the screen is visible.
                    isGettingUserProfile = true;
                }
                isSelectedIdentityActivated = true;
                switchMembership(identities.getIdentityId());
                // Saved right after the switch request starts, without waiting for its result, and
                // the state is then set to complete.
                SharedPrefUtils.getInstance().saveConcreteMembership(MainScenario.getContext(), identities.getIdentityId());
                setStateActivation(3);
                break;
            }
        }
    }

    /**
     * Saved with commit, which writes synchronously. A null email or first name is stored as the
     * text "null" because of String.valueOf.
     */
    private void setActivatedUserInfo(String userId, int stateActivationId) {
        SharedPreferences shared_pref = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor edt = shared_pref.edit();
        edt.putString("ACTIVATION_USER_ID", userId);
        edt.putInt("ACTIVATION_USER_STATE", stateActivationId);
        edt.putString("ACTIVATION_USER_TOKEN", TokenModel.getToken());
        edt.putString("uemail", String.valueOf(userModel.getEmail()));
        edt.putString("uname", String.valueOf(userModel.getFirstName()));
        edt.commit();
    }


    /**
     * Picks the domain for the completed view. Example: [X default status 0, Y status 1, Z default
     * status 1] first takes Y as active, then stops at Z, so Z is used. [Y status 1, W status 1]
     * with no default uses W, the last active one.
     */
    private void syncAndUpdateCompleteView(UserModel mModel) {
        try {
            String activeDomainId = "";
            String activeDefaultDomainId = "";
            // With no identities, no request is made and the view is left as it was.
            if (mModel.getIdentitiesList().size() == 0) {
                return;
            }
            boolean isDefault = false;
            for (int i = 0; i < mModel.getIdentitiesList().size(); i++) {
                if (mModel.getIdentitiesList().get(i).getIsDefault() == 1 && mModel.getIdentitiesList().get(i).getStatus() == 1) {
                    // The domain id is read from the same list that is being checked.
                    activeDefaultDomainId = mModel.getIdentitiesList().get(i).getDomainId();
                    isDefault = true;
                    break;
                } else if (mModel.getIdentitiesList().get(i).getStatus() == 1) {
                    activeDomainId = mModel.getIdentitiesList().get(i).getDomainId();
                }
            }
            String domainId = activeDefaultDomainId;
            // The active default wins; otherwise the last active non-default domain is used when
            // one was found.
            if (!isDefault && !activeDomainId.isEmpty()) {
                domainId = activeDomainId;
            }
            getApi().getDomainInfoById(new ApiCallback<DomainInfo>() {
                @Override
                public void onSuccess(DomainInfo mModel) {
                    if (activationActivity != null) {
                        activationActivity.setSelectedDomain(mModel);
                        activationActivity.onUpdateView(3);
                    }
                }

                @Override
                public void onError(String message) {
                    if (activationActivity != null) {
                        DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), message, new RetryListener() {
                            @Override
                            public void onClickRetry() {
                                // The retry reruns the whole selection with the same profile, so
                                // it requests the same domain again.
                                syncAndUpdateCompleteView(mModel);
                            }
                        });
                    }
                }
            }, domainId, TokenModel.getToken());
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Compares domain ids as numbers by parsing both as doubles, so "12" and "12.0" match.
     * Non-numeric ids throw. Returns 0 when no identity matches, and callers treat 0 as not found.
     */
    public Integer getIdentityFromDomainId(String domainId) {
        for (int i = 0; i < userModel.getIdentitiesList().size(); i++) {
            Identities identities = userModel.getIdentitiesList().get(i);
            if (Double.valueOf(identities.getDomainId()).doubleValue() == Double.valueOf(domainId).doubleValue()) {
                return identities.getIdentityId();
            }
        }
        return 0;
    }


    @Override
    public void onAddLibraryClicked(final ActivatedFragment activatedFragment) {
        // The loading dialog is hidden in both callbacks before anything else, so it never
        // outlives the request.
        activatedFragment.showLoadingDialog();
        getApi().loadAddLibraryLink(new ApiCallback<String>() {
            @Override
            public void onSuccess(final String link) {
                activatedFragment.hideLoadingDialog();
                try {
                    openLink(link);
                } catch (Exception error) {
                    // If opening the link throws, the same error-dialog path as a failed request
                    // is used with a fixed message.
                    onError("Can't open URL");
                }
            }

            @Override
            public void onError(String message) {
                activatedFragment.hideLoadingDialog();
                if (!isErrorMessage) {
                    isErrorMessage = true;
                    if (activationActivity != null) {
                        DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), message, new RetryListener() {
                            @Override
                            public void onClickRetry() {
                                isErrorMessage = false;
                                // A retry repeats the whole click, including showing the loading
                                // dialog again.
                                onAddLibraryClicked(activatedFragment);
                            }
                        });
                    }
                }
            }
        }, String.valueOf(userModel.getUid()), TokenModel.getToken());
    }

    public void openLink(String url) {
        try {
            // Opens the link with ACTION_VIEW through the activity; with no activity the link is
            // dropped.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (activationActivity != null) {
                activationActivity.startActivity(intent);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAddMembershipClicked(final ActivatedFragment activatedFragment) {
        activatedFragment.showLoadingDialog();
        // Same flow as adding a library but for the membership link, with an empty button
        // argument.
        getApi().loadAddMembershipLink(new ApiCallback<String>() {
            @Override
            public void onSuccess(final String link) {
                activatedFragment.hideLoadingDialog();
                try {
                    openLink(link);
                } catch (Exception error) {
                    onError("Can't open URL");
                }
            }

            @Override
            public void onError(String message) {
                activatedFragment.hideLoadingDialog();
                if (!isErrorMessage) {
                    isErrorMessage = true;
                    if (activationActivity != null) {
                        DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), message, new RetryListener() {
                            @Override
                            public void onClickRetry() {
                                isErrorMessage = false;
                                onAddMembershipClicked(activatedFragment);
                            }
                        });
                    }
                }
            }
        }, String.valueOf(userModel.getUid()), TokenModel.getToken(), "");
    }

    @Override
    public void emailResend() {
        // Returns early because the request needs the user's uid.
        if (userModel == null) {
            return;
        }
        api.emailResend(new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean status) {
                if (activationActivity != null) {
                    DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.successful), activationActivity.getResources().getString(R.string.verification_email_resend));
                }
            }

            @Override
            public void onError(String message) {
                if (activationActivity != null) {
                    // An error message containing "already" gets the already-activated dialog;
                    // both dialogs resend again on retry.
                    if (message.contains("already")) {
                        DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.account_already_activated), activationActivity.getResources().getString(R.string.this_account_is_already_activated), new RetryListener() {
                            @Override
                            public void onClickRetry() {
                                emailResend();
                            }
                        });
                    } else {
                        DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), message, new RetryListener() {
                            @Override
                            public void onClickRetry() {
                                emailResend();
                            }
                        });
                    }
                }
            }
        }, String.valueOf(userModel.getUid()), TokenModel.getToken());
    }

    @Override
    public void getLibraryInstitutions(final ActivatedFindLibraryFragment activatedFindLibraryFragment, String loonName) {
        // Searches institutions by the entered name and passes the results to the fragment. Errors
        // leave the previous results in place.
        getApi().getLibraryInstitutions(new ApiCallback<SearchInstitutionResult>() {
            @Override
            public void onSuccess(SearchInstitutionResult model) {
                activatedFindLibraryFragment.updateSearchLibraryResults(model.getResults());
            }

            @Override
            public void onError(String message) {

            }
        }, loonName, TokenModel.getToken());
    }

    @Override
    public void getDomainInfo(String domainId, String domainName) {
        if (userModel != null && userModel.getIdentitiesList() != null) {
            for (int i = 0; i < userModel.getIdentitiesList().size(); i++) {
                Identities identities = userModel.getIdentitiesList().get(i);
                if (Double.valueOf(identities.getDomainId()).doubleValue() == Double.valueOf(domainId).doubleValue()) {
                    if (identities.getStatus() == 1) {
                        isGotoHome = true;
                        switchMembership(identities.getIdentityId());
                    }
                }
            }
        }
        // When an active identity already exists, the domain lookup is skipped, because
        // switchMembership takes the flow to home.
        if (isGotoHome) {
            return;
        }
        // Otherwise the domain details are loaded and the add-library fragment is shown for them;
        // on error only the loader is hidden.
        getApi().getDomainInfoById(new ApiCallback<DomainInfo>() {
            @Override
            public void onSuccess(DomainInfo mModel) {
                if (activationActivity != null) {
                    activationActivity.hideLoader();
                    activationActivity.setSelectedDomain(mModel);
                    activationActivity.showAddLibraryFragment();
                }
            }

            @Override
            public void onError(String message) {
                if (activationActivity != null) {
                    activationActivity.hideLoader();
                }
            }
        }, domainId, TokenModel.getToken());
    }

    @Override
    public void addMembershipForUser(String domainId) {
        // Both results are ignored; the added identity is picked up later through
        // getAddedMembershipProfile or polling.
        getApi().addMembershipForUser(new ApiCallback<MembershipInfo>() {
            @Override
            public void onSuccess(MembershipInfo mModel) {

            }

            @Override
            public void onError(String message) {

            }
        }, domainId, userModel.getUid().toString(), TokenModel.getToken());
    }

    @Override
    public void getAddedMembershipProfile(final String domainId, final ActivatedAddLibraryFragment activatedAddLibraryFragment) {
        // Refetches the profile to find the identity created for domainId. If none matches, the
        // fragment gets no callback.
        getApi().getUserProfile(new ApiCallback<UserModel>() {
            @Override
            public void onSuccess(UserModel mModel) {
                for (int i = 0; i < mModel.getIdentitiesList().size(); i++) {
                    if (Double.valueOf(mModel.getIdentitiesList().get(i).getDomainId()).doubleValue() == Double.valueOf(domainId).doubleValue()) {
                        // In the last-profile and last-video flows, the new identity becomes the
                        // selected one and polling is unblocked so it can confirm activation.
                        if (isLastProfile || isLastVideo) {
                            isGettingUserProfile = false;
                            selectedIdentityId = mModel.getIdentitiesList().get(i).getIdentityId();
                        }
                        userModel = mModel;
                        activatedAddLibraryFragment.startActivation();
                        break;
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (isLastProfile || isLastVideo) {
                    isGettingUserProfile = false;
                }
                if (activatedAddLibraryFragment != null) {
                    activatedAddLibraryFragment.failureActivationRequest(message);
                }
            }
        }, TokenModel.getToken());
    }

    @Override
    public void activattionMembershipIPAction(final ActivatedAddLibraryFragment activatedAddLibraryFragment, AuthoMethodModel model) {
        // The model's identity field arrives holding a domain id and is rewritten to the matching
        // identity id. With no match, the request is not sent and the fragment gets no callback.
        Integer identityId = getIdentityFromDomainId(model.getIdentityID());
        if (identityId == 0) {
            return;
        }
        model.setIdentityID(String.valueOf(identityId));
        getApi().activateMembershipForUser(new ApiCallback<MembershipInfo>() {
            @Override
            public void onSuccess(MembershipInfo mModel) {
                // Status 1 is the only success; any other value reports the not-recognized message
                // in the fragment.
                if (mModel.isStatus() == 1) {
                    if (activatedAddLibraryFragment != null) {
                        activatedAddLibraryFragment.successActivationRequest();
                    }
                } else {
                    if (activatedAddLibraryFragment != null) {
                        activatedAddLibraryFragment.hideLoader();
                        activatedAddLibraryFragment.failureActivationRequest(MainScenario.getContext().getResources().getString(R.string.sorry_looks_like_your_library_didnot_recognize_you));
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (activatedAddLibraryFragment != null) {
                    activatedAddLibraryFragment.failureActivationRequest(message);
                }
            }
        }, model, userModel.getUid().toString(), TokenModel.getToken());
    }

    @Override
    public void activattionMembershipLibraryCardAction(final ActivatedAddLibraryFragment activatedAddLibraryFragment, final AuthoMethodModel model) {
        Integer identityId = getIdentityFromDomainId(model.getIdentityID());
        // Unlike the IP action, the request is still sent when no identity matches, with the
        // domain id left in place.
        if (identityId != 0) {
            model.setIdentityID(String.valueOf(identityId));
        }
        getApi().activateMembershipForUser(new ApiCallback<MembershipInfo>() {
            @Override
            public void onSuccess(MembershipInfo mModel) {
                if (mModel.isStatus() == 1) {
                    if (activatedAddLibraryFragment != null) {
                        activatedAddLibraryFragment.successActivationRequest();
                    }
                } else {
                    // A rejected activation hides the loader and reports through a system dialog
                    // instead of the fragment.
                    if (activatedAddLibraryFragment != null) {
                        activatedAddLibraryFragment.hideLoader();
                    }
                    if (activationActivity != null) {
                        DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), activationActivity.getResources().getString(R.string.sorry_looks_like_your_library_didnot_recognize_you));
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (activatedAddLibraryFragment != null) {
                    activatedAddLibraryFragment.hideLoader();
                }
                // An empty error message hides the loader without showing a dialog.
                if (activationActivity != null && !message.isEmpty()){
                    DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), message);
                }
            }
        }, model, userModel.getUid().toString(), TokenModel.getToken());
    }

    @Override
    public void activattionMembershipLoginAction(final ActivatedAddLibraryFragment activatedAddLibraryFragment, AuthoMethodModel model) {
        Integer identityId = getIdentityFromDomainId(model.getIdentityID());
        // Same handling as the library card action, for credentials entered on a login form.
        if (identityId != 0) {
            model.setIdentityID(String.valueOf(identityId));
        }
        getApi().activateMembershipForUser(new ApiCallback<MembershipInfo>() {
            @Override
            public void onSuccess(MembershipInfo mModel) {
                if (mModel.isStatus() == 1) {
                    if (activatedAddLibraryFragment != null) {
                        activatedAddLibraryFragment.successActivationRequest();
                    }
                } else {
                    if (activatedAddLibraryFragment != null) {
                        activatedAddLibraryFragment.hideLoader();
                    }
                    if (activationActivity != null) {
                        DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), activationActivity.getResources().getString(R.string.sorry_looks_like_your_library_didnot_recognize_you));
                    }
                }
            }

            @Override
            public void onError(String message) {
                if (activatedAddLibraryFragment != null) {
                    activatedAddLibraryFragment.hideLoader();
                }
                if (activationActivity != null && !message.isEmpty()){
                    DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), message);
                }
            }
        }, model, userModel.getUid().toString(), TokenModel.getToken());
    }

    @Override
    public void activattionMembershipWebAction(final ActivatedAddLibraryFragment activatedAddLibraryFragment, String buttonId) {
        // Builds the click target passed to the link request; for example, buttonId "7" becomes
        // "click:id:button-7". The returned link is loaded in the fragment's web view.
        String checkedButton = "click:id:button-" + buttonId;
        getApi().loadAddMembershipLink(new ApiCallback<String>() {
            @Override
            public void onSuccess(String link) {
                if (activatedAddLibraryFragment != null) {
                    activatedAddLibraryFragment.updateWebViewUrl(link);
                }
            }

            @Override
            public void onError(String message) {
                if (activatedAddLibraryFragment != null) {
                    activatedAddLibraryFragment.failureActivationRequest(message);
                }
            }
        }, userModel.getUid().toString(), TokenModel.getToken(), checkedButton);
    }

    @Override
    public void createRequestLibrary(ActivatedRequestLibraryFragment fragment, RequestLibraryModel model) {
        // The ticket always carries the signed-in user's email, whatever the form held, and is
        // named as the first name, a space and the last name.
        model.setEmail(userModel.getEmail());
        getApi().createTicket(new ApiCallback<TicketResponse>() {
            @Override
            public void onSuccess(TicketResponse model) {
                fragment.hideLoader();
                fragment.onSubmitSuccess();
            }

            @Override
            public void onError(String message) {
                fragment.hideLoader();
                if (activationActivity != null) {
                    DialogHelper.showDialogSystem(activationActivity, activationActivity.getResources().getString(R.string.error), message, new RetryListener() {
                        @Override
                        public void onClickRetry() {
                            // A retry resubmits the same model, with the email already set.
                            createRequestLibrary(fragment, model);
                        }
                    });
                }
            }
        }, model, TokenModel.getToken(), userModel.getUid(), userModel.getFirstName() + " " + userModel.getLastName());
    }
}
