/*
 * Callback that receives a user's profile after its identity changes.
 */
package com.talletix.view.listener;

import io.swagger.client.model.UserProfile;

public interface UserProfileIdentityListener {
    void onProfileIdentityUpdated(UserProfile newProfile);
}
