package com.talletix.ui.more

import android.view.View
import android.widget.AdapterView
import unnamed.AgeSignalDebugStatus
import unnamed.AvDebugStatus
import unnamed.DeepLinkPrefs

/**
 * Saves the status picked in the debug spinner. The amazon flag chooses which enum the position
 * indexes.
 */
class SpinnerItemSelectedListener(private val amazon: Boolean) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (amazon) {
            DeepLinkPrefs.api.ensureInitialized()
            // DISABLED becomes null, which removes the key instead of storing a name. A position
            // outside the entries throws when indexing.
            val selectedValue = AvDebugStatus.entries[position].takeIf { it != AvDebugStatus.DISABLED }?.name
            // apply updates the in-memory preferences at once and writes them to disk in the
            // background.
            with(DeepLinkPrefs.debugPreferences.edit()) {
                if (selectedValue == null) {
                    remove(
                        /* key = */ "av_debug_status_name"
                    ).apply()
                } else {
                    putString(
                        /* key = */ "av_debug_status_name",
                        /* value = */ selectedValue
                    ).apply()
                }
            }
        } else {
            DeepLinkPrefs.api.ensureInitialized()
            val selectedValue = AgeSignalDebugStatus.entries[position].takeIf { it != AgeSignalDebugStatus.DISABLED }?.name
            with(DeepLinkPrefs.debugPreferences.edit()) {
                if (selectedValue == null) {
                    remove(
                        /* key = */ "av_debug_status_name"
                    ).apply()
                } else {
                    putString(
                        /* key = */ "av_debug_status_name",
                        /* value = */ selectedValue
                    ).apply()
                }
            }
        }
    }

    /**
     * When nothing is selected, the stored name is removed, with the same result as choosing
     * DISABLED.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        if (amazon) {
            DeepLinkPrefs.api.ensureInitialized()
            with(DeepLinkPrefs.debugPreferences.edit()) {
                remove(
                    /* key = */ "av_debug_status_name"
                ).apply()
            }
        } else {
            DeepLinkPrefs.api.ensureInitialized()
            with(DeepLinkPrefs.debugPreferences.edit()) {
                remove(
                    /* key = */ "av_debug_status_name"
                ).apply()
            }
        }
    }
}
