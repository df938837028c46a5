/*
 * Saves the debug status picked in the spinner to currentStatusPrefs. The position is mapped back
 * through the enum chosen by the amazon flag. Picking the DISABLED entry removes the stored value
 * instead of saving it. Both enums use the same key, av_debug_status_name.
 */
package com.talletix.ui.more

import android.view.View
import android.widget.AdapterView
import unnamed.AgeSignalDebugStatus
import unnamed.AvDebugStatus
import com.talletix.shared_pref.SharedPrefUtils

class SpinnerItemSelectedListener(private val amazon: Boolean) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        if (amazon) {
            // The position must lie within entries. For example, position 0 maps to the first
            // declared constant, which is saved by name unless it is DISABLED, in which case the
            // key is removed.
            val selectedValue = AvDebugStatus.entries[position].takeIf { it != AvDebugStatus.DISABLED }?.name
            with(SharedPrefUtils.currentStatusPrefs.edit()) {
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
            val selectedValue = AgeSignalDebugStatus.entries[position].takeIf { it != AgeSignalDebugStatus.DISABLED }?.name
            with(SharedPrefUtils.currentStatusPrefs.edit()) {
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
     * Clearing the selection removes the key under either flag, the same result as picking
     * DISABLED.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
        if (amazon) {
            with(SharedPrefUtils.currentStatusPrefs.edit()) {
                remove(
                    /* key = */ "av_debug_status_name"
                ).apply()
            }
        } else {
            with(SharedPrefUtils.currentStatusPrefs.edit()) {
                remove(
                    /* key = */ "av_debug_status_name"
                ).apply()
            }
        }
    }
}
