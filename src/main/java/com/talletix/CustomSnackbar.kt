/*
 * Defines a bottom bar built on Material's BaseTransientBottomBar, whose content view and
 * animation callback are supplied by the caller. A nested animation callback does the onboarding
 * bookkeeping when its content animates out. That callback keeps no state of its own: it reads and
 * writes shared preferences through SharedPrefUtils and hands the chosen event to
 * FAnalyticsTracker.
 */
package com.talletix

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.FAnalyticsTracker
import com.talletix.utils.FirebaseAnalyticsEvent

/**
 * The content-out handler clears the first-time-user flag, then logs a dismiss_toast event labelled by the
 * stored ONBOARDING_OPTION.
 */
@SuppressLint("ViewConstructor", "RestrictedApi")
class CustomSnackbar(
    context: Context,
    parent: ViewGroup,
    content: View,
    callback: com.google.android.material.snackbar.ContentViewCallback
) : BaseTransientBottomBar<CustomSnackbar>(context, parent, content, callback) {

        companion object

        /**
         * Only the exit animation triggers work; the entry hook is left empty, so showing the bar
         * records nothing.
         */
        class ContentViewCallback : BaseTransientBottomBar.ContentViewCallback {
            override fun animateContentIn(delay: Int, duration: Int) {
            }

            override fun animateContentOut(delay: Int, duration: Int) {
                SharedPrefUtils.setFirstTimeUser(false)
                val onboardingOption =
                    SharedPrefUtils.currentStatusPrefs.getString("ONBOARDING_OPTION", "unknown")
                // Any stored value other than EDU or PL, including the "unknown" default used when
                // the key is absent, logs the label unknown.
                val firebaseAnalyticsEvent =
                    if (onboardingOption == "EDU") {
                        FirebaseAnalyticsEvent("onboarding", "dismiss_toast", "welcome_toast_edu")
                    } else if (onboardingOption == "PL") {
                        FirebaseAnalyticsEvent("onboarding", "dismiss_toast", "welcome_toast_pl")
                    } else {
                        FirebaseAnalyticsEvent("onboarding", "dismiss_toast", "unknown")
                    }

                FAnalyticsTracker.logEvent(firebaseAnalyticsEvent)
            }
        }
}
