/*
 * Defines a Material bottom bar subclass. Its DismissListener, once the bar is hidden, turns off
 * the onboarding flag and tracks an analytics dismiss event labelled by the stored
 * ONBOARDING_OPTION.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar

class WelcomeToast(
	context: Context,
	parent: ViewGroup,
	content: View,
	callback: ToastCallback
) : BaseTransientBottomBar<WelcomeToast>(context, parent, content, callback) {

	class DismissListener : ToastCallback {
		override fun animateContentIn(delay: Int, duration: Int) {}

		override fun onViewHidden(event: Int) {
			DeepLinkPrefs.init()
			DeepLinkPrefs.onboarding = false

			DeepLinkPrefs.init()
			val option =
				DeepLinkPrefs.preferences.getString("ONBOARDING_OPTION", "unknown")
			// EDU and PL map to their own labels. A missing key reads as unknown, and like any
			// other value it is tracked as unknown.
			val analyticsEvent = if (option == "EDU") {
				AnalyticsEvent(
						"onboarding",
						"dismiss_toast",
						"welcome_toast_edu"
				)
			} else if (option == "PL") {
				AnalyticsEvent(
						"onboarding",
						"dismiss_toast",
						"welcome_toast_pl"
				)
			} else {
				AnalyticsEvent(
						"onboarding",
						"dismiss_toast",
						"unknown"
				)
			}
			Analytics.track(analyticsEvent)
		}
	}

	companion object {
		/**
		 * The default display length reuses the base class's LENGTH_LONG constant.
		 */
		const val DEFAULT_DURATION = BaseTransientBottomBar.LENGTH_LONG
	}
}
