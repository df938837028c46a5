/*
 * Wraps the onboarding coordinator's completion call as a no-argument function value.
 */
package com.talletix.di

import com.talletix.coordinators.OnboardingCoordinator

class OnboardingCompleteOnboarding(
    private val receiver: OnboardingCoordinator
) : () -> Unit {
    override fun invoke() {
        receiver.completeOnboarding()
    }
}
