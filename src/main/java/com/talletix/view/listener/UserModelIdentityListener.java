package com.talletix.view.listener;

import com.talletix.models.UserModel;

/** Told when the signed-in user, and with it the current identity, changes. */
public interface UserModelIdentityListener {
    void setUser(UserModel user);
}
