/*
 * Two no-argument callbacks an onboarding dialog uses: skip and next.
 */
package com.talletix.interfaces.listeners;

public interface OnboardingDialogListener {
    void onSkip();

    void onNext();
}
