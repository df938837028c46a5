/*
 * Holds one age-signal reading from a named source, with a nullable status code, age range,
 * install id and approval date.
 */
package com.talletix.utils

import java.util.Date

data class AgeSignalResult(
    val source: String,
    val userStatus: Int?,
    val ageLower: Int?,
    val ageUpper: Int?,
    val installId: String?,
    val mostRecentApprovalDate: Date?
) {
    /**
     * Helper to describe the user status as a string.
     */
    fun describeUserStatus(): String {
        // Maps status codes to labels; the Amazon path in AgeVerifier only yields 0, 1, 3, 4 or
        // null.
        return when (userStatus) {
            null -> "NULL"
            0 -> "Verified"
            1 -> "Supervised"
            2 -> "Supervised Approval Pending"
            3 ->"Supervised Approval Denied"
            4 -> "Unknown"
            5 -> "Declared"
            else -> "UNEXPECTED VALUE: $userStatus"
        }
    }
}
