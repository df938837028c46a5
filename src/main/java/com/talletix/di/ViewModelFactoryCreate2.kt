/*
 * Calling this forwards straight to the injected coordinator's navigateToLogin, with no arguments.
 */
package com.talletix.di

import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate2(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        coordinator.navigateToLogin()
    }
}
