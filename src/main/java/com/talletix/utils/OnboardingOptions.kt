/*
 * Plain enum of onboarding choices; NONE is first, ordinal 0.
 */
package com.talletix.utils

enum class OnboardingOptions {
    NONE,
    PL,
    EDU
}
