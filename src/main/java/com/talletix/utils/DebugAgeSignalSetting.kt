/*
 * Loads a debug age status from shared preferences by entry index, defaulting to index 0.
 */
package com.talletix.utils

import com.talletix.shared_pref.SharedPrefUtils

class DebugAgeSignalSetting {
    var status: DebugAgeStatus

    init {
        val statusIndex = SharedPrefUtils.dataStatusPrefs.getInt("av_debug_status", 0)
        status = DebugAgeStatus.entries[statusIndex]
    }
}
