/*
 * Exposes navigateToOnboarding, called on the OnboardingCoordinator type rather than an instance,
 * as a no-argument function.
 */
package com.talletix.di

import com.talletix.coordinators.OnboardingCoordinator

internal class OnboardingNavigateToOnboarding(private val receiver: OnboardingCoordinator) : Function0<kotlin.Unit>  {

    override operator fun invoke() {

        return OnboardingCoordinator.navigateToOnboarding()
    }
}
