package unnamed

import android.content.SharedPreferences

/**
 * Debug menu choice of the user status that the Amazon age check reports (DISABLED: the real
 * answer). Saved by name under "av_debug_status_name".
 */
enum class AvDebugStatus {
    DISABLED,
    VERIFIED,
    SUPERVISED,
    CONSENT_NOT_GRANTED,
    UNKNOWN;

    companion object {
        fun saved(prefs: SharedPreferences): AvDebugStatus =
            entries.firstOrNull { it.name == prefs.getString("av_debug_status_name", null) } ?: DISABLED
    }
}
