/*
 * Calling this forwards straight to the injected coordinator's completeOnboarding, with no
 * arguments.
 */
package com.talletix.di

import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate19(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        coordinator.completeOnboarding()
    }
}
