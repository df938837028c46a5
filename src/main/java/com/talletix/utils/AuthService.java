/*
 * Keeps the signed-in user in a lazily created process-wide singleton and pushes the current
 * identity's ticket count to the root activity whenever the user changes. refreshAccount fetches
 * the user on a background thread, stores it through setUser, then reports success or failure to
 * the callback. Sign-in state is judged from the stored token's user id, not from the user field.
 */
package com.talletix.utils;

import androidx.lifecycle.MutableLiveData;

import com.talletix.RootTabbarActivity;
import com.talletix.models.TokenModel;
import com.talletix.models.UserModel;
import com.talletix.view.listener.UserModelIdentityListener;

import com.talletix.kapi.KapiService;

import unnamed.AuthCallback;
import unnamed.TicketCountRunnable;

public class AuthService implements UserModelIdentityListener {
    public static AuthService instance;
    public RootTabbarActivity activity;
    public UserModel user;
    public final MutableLiveData<Boolean> loggedIn = new MutableLiveData<Boolean>(false);

    public static AuthService getInstance() {
        if (AuthService.instance == null) {
            AuthService.instance = new AuthService();
        }
        return AuthService.instance;
    }

    /**
     * Treats a stored user id of 0 as signed out and any other value as signed in.
     */
    public static boolean isLoggedIn() {
        return TokenModel.getUserId().intValue() != 0;
    }

    /**
     * Falls back to 0 when there is no user or the user has no current identity.
     */
    public final Long getIdentityId2() {
        return user == null || user.getCurrentIdentity() == null ? Long.valueOf(0L) : user.getCurrentIdentity().getIdentityId();
    }

    public final void setUser(UserModel user) {
        this.user = user;
        if (activity != null) {
            Integer ticketsAvailable = null;
            if (user != null && user.getCurrentIdentity() != null) {
                ticketsAvailable = this.user.getCurrentIdentity().getTicketsAvailable();
            }
            // The update is posted to the UI thread because setUser runs on refreshAccount's
            // worker thread; ticketsAvailable stays null when the user or identity is missing.
            activity.runOnUiThread(new TicketCountRunnable(17, activity, ticketsAvailable));
        }
    }

    // onb
    /** Reloads the signed-in user off the main thread, then answers the callback there. */
    public static void refreshAccount(AuthCallback callback) {
        // Both the fetch and the callback run on this new thread, so the callback must switch
        // threads itself before touching views; an exception from getUser, setUser or onSuccess
        // itself ends in onFailure.
        new Thread(() -> {
            try {
                getInstance().setUser(KapiService.INSTANCE.getUser(TokenModel.getUserId().intValue()));
                callback.onSuccess();
            } catch (Exception e) {
                callback.onFailure();
            }
        }).start();
    }
}
