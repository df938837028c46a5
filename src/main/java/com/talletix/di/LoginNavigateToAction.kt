package com.talletix.di

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.coordinators.BaseCoordinator
import com.talletix.coordinators.LoginCoordinator

class LoginNavigateToAction(
    private val receiver: LoginCoordinator
) : () -> Unit {
    override fun invoke() {
        // Uses default nav options and no arguments; skipped when no activity exists.
        TalletixApplication.Accessors.getRootTabbarActivity()?.navController?.navigate(R.id.register_action, null, BaseCoordinator.defaultNavOptions())
    }
}
