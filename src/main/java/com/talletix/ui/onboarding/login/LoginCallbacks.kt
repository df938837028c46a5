/*
 * Forwards a confirm from the auth dialog to the login view model's confirm action; a dismiss does
 * nothing.
 */
package com.talletix.ui.onboarding.login

import unnamed.AuthCallback

class LoginCallbacks(private val fragment: LoginFragment) : AuthCallback {

    override fun onConfirm() {
        fragment.viewModel.confirmAction.invoke()
    }

    override fun onDismiss() {}
}
