/*
 * Callback that delivers the identity id the user tapped.
 */
package com.talletix.interfaces.listeners;

public interface IdentitiesListener {
    void onClickIdentity(Integer identityId);
}
