/*
 * Calls navigateToOnboarding on the OnboardingCoordinator type itself, not on the instance passed
 * in.
 */
package com.talletix.di

import com.talletix.coordinators.OnboardingCoordinator

internal class ViewModelFactoryCreate3(
    private val coordinator: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        OnboardingCoordinator.navigateToOnboarding()
    }
}
