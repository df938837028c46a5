/*
 * An accessibility delegate that, after the base node setup, writes null under the
 * role-description extras key, overwriting any value stored there.
 */
package com.talletix.utils

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

internal class RoleDescriptionDelegate : AccessibilityDelegateCompat()
{
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat)
    {
        val node = info.unwrap()
        super.onInitializeAccessibilityNodeInfo(host, info)

        node.extras.putCharSequence(
            "AccessibilityNodeInfo.roleDescription",
            null
        )
    }
}
