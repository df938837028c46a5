package unnamed

import java.util.Date

/**
 * The outcome of the splash age check. ageStatus: 1 verified or supervised, 2 consent not granted,
 * 3 unknown (Amazon), or the Play age-signals status (0 unspecified, 1 shared, 2 not shared,
 * 3 verification required); parentalStatus 3 means a parent denied access; statusCode is the
 * Play status, null for Amazon.
 */
data class AgeCheckResult(
    val source: String,
    val ageStatus: Int?,
    val parentalStatus: Int,
    val ageLower: Int?,
    val ageUpper: Int?,
    val userId: String?,
    val statusCode: Int?,
    val date: Date?,
    val userStatus: String?
) {
    fun ageStatusName(): String = when (ageStatus) {
        null -> "NULL"
        1 -> if (statusCode == null) "VERIFIED" else "SHARED"
        2 -> if (statusCode == null) "CONSENT_NOT_GRANTED" else "NOT_SHARED"
        3 -> if (statusCode == null) "UNKNOWN" else "VERIFICATION_REQUIRED"
        else -> "UNSPECIFIED"
    }

    /** Access is blocked when a parent denied it or the store asks for age verification first. */
    fun isBlocked(): Boolean = parentalStatus == 3 || statusCode == 3

    /** The splash shows its age dialog, and goes no further, exactly when access is blocked. */
    fun isRequired(): Boolean = isBlocked()
}
