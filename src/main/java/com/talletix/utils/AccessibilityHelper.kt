/*
 * Wraps the system accessibility manager to tell whether any spoken-feedback service is on. It
 * also sets role or content descriptions on views.
 */
package com.talletix.utils

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import com.talletix.TalletixApplication

class AccessibilityHelper {
    companion object {
        /**
         * Fetched once, from the application context, when the companion is first used.
         */
        private val accessibilityManager = TalletixApplication.Accessors.getAppContext()
            .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        fun isSpokenFeedbackEnabled(): Boolean {
            val enabledServices = accessibilityManager
                .getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)
            // True when at least one enabled service gives spoken feedback; an empty list gives
            // false.
            return enabledServices.any()
        }
        // search-mylist
        fun setRoleDescription(view: View, roleDescription: String) {
            // Replaces any delegate already on the view. The role text is written each time the
            // node info is built, after the base fill-in.
            ViewCompat.setAccessibilityDelegate(view, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.roleDescription = roleDescription
                }
            })
        }

        fun setContentDescription(view: View, description: String) {
            view.contentDescription = description
        }
    }
}
