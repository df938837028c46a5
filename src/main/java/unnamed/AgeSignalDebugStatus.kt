package unnamed

import android.content.SharedPreferences

/**
 * Debug menu choice of the user status that the Play age check reports (DISABLED: the real
 * answer). Saved by name under "av_debug_status_name"; a device keeps either this or an
 * [AvDebugStatus] there, as it uses only one age check.
 */
enum class AgeSignalDebugStatus {
    DISABLED,
    VERIFIED,
    SUPERVISED,
    SUPERVISED_APPROVAL_PENDING,
    SUPERVISED_APPROVAL_DENIED,
    UNKNOWN;

    companion object {
        fun saved(prefs: SharedPreferences): AgeSignalDebugStatus =
            entries.firstOrNull { it.name == prefs.getString("av_debug_status_name", null) } ?: DISABLED
    }
}
