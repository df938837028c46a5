/*
 * Looks up an age signal for the current user and passes it to an AgeSignalCallback as an
 * AgeSignalResult, or null when nothing usable comes back. verifyAge chooses the source: the Play
 * age-signals API when Google Play services report success, else the Amazon appstore content
 * provider on devices whose brand is exactly "Amazon", else no source. The Play path answers
 * asynchronously from task listeners, while the Amazon path queries and answers before returning.
 * Errors go to Firebase Analytics through logError, and exceptions in logging or date parsing go
 * to Sentry.
 */
package com.talletix.utils

import android.content.Context
import android.net.Uri
import android.os.Build

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.AgeSignalsResult
import com.google.android.play.agesignals.zzb
import com.google.android.play.agesignals.zzg
import com.google.firebase.analytics.ParametersBuilder
import com.talletix.TalletixApplication
import com.talletix.ui.onboarding.landing.AgeSignalCallback

import io.sentry.Sentry

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class AgeVerifier {
    /**
     * Built with each verifier, so the stored debug status is read from shared preferences at that
     * time.
     */
    private val debugSetting = DebugAgeSignalSetting()
    /**
     * Counts calls on this instance and is raised before any source is checked.
     */
    private var attemptCount = 0

    companion object {
        /**
         * Log an error to our analytics event system.
         */
        fun logError(source: String, error: String) {
            // Any failure while logging goes to Sentry instead of reaching the caller.
            try {
                val builder = ParametersBuilder()
                builder.param("source", source)
                builder.param("error", error)
                FAnalyticsTracker.analytics.logEvent("age_verification_error", builder.bundle)
            } catch (t: Throwable) {
                Sentry.captureException(t)
            }
        }
    }

    /**
     * The context argument is not kept; the methods use the application context instead.
     */
    constructor(context: Context)

    fun verifyAge(callback: AgeSignalCallback) {
        try {
            ++attemptCount
            val context = TalletixApplication.instance
            val isGMSAvailable = GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
            if (isGMSAvailable) {
                verifyWithPlayServices(callback)
            } else if (Build.BRAND == "Amazon") {
                verifyAmazonAge(callback)
            } else {
                // Unknown
                callback(null)
            }
        } catch (e: Exception) {
            // Synchronous exceptions, such as one from the Play services check, are logged under
            // source "error" and end in a null result.
            logError("error", e.message ?: "null message")
            callback(null)
        }
    }

    /**
     * The callback runs later from one of the task listeners. Failure and cancellation both give
     * null without logging.
     */
    fun verifyWithPlayServices(callback: AgeSignalCallback) {
            val activity = TalletixApplication.Accessors.getAppContext()
            val manager = zzb(zzg(activity))
            manager
                .a(AgeSignalsRequest(0))
                .addOnSuccessListener { result: AgeSignalsResult ->
                    val updatedInfo = AgeSignalResult(
                        source = "Google",
                        userStatus = result.userStatus(),
                        ageLower = result.ageLower(),
                        ageUpper = result.ageUpper(),
                        installId = result.installId(),
                        mostRecentApprovalDate = result.mostRecentApprovalDate(),
                    )
                    callback(updatedInfo)
                }
                .addOnFailureListener { exception: Exception ->
                    callback(null)
                }
                .addOnCanceledListener {
                    callback(null)
                }
    }

    fun verifyAmazonAge(callback: AgeSignalCallback) {
        val uri = Uri.parse("content://amzn_appstore/getUserAgeData")
        val cursor = TalletixApplication.Accessors.getAppContext()
            .contentResolver
            .query(uri, null, null, null, null, null )
        // The finally block closes the cursor on every path, including when the callback throws.
        try {
        if (cursor == null) {
            callback(null)
        } else if (cursor.moveToFirst()) {
            val responseStatus = cursor.getString(cursor.getColumnIndexOrThrow("responseStatus"))
            if (responseStatus == "SUCCESS") {
                val userStatusString: String = cursor.getString(cursor.getColumnIndexOrThrow("userStatus"))
                // Uses the codes of AgeSignalResult.describeUserStatus, so "CONSENT_NOT_GRANTED"
                // becomes 3, which reads as "Supervised Approval Denied". An unknown string is
                // logged and leaves userStatus null, but a result is still returned.
                val userStatus = when (userStatusString) {
                    "VERIFIED" -> 0
                    "SUPERVISED" -> 1
                    "CONSENT_NOT_GRANTED" -> 3
                    "UNKNOWN" -> 4
                    else -> {
                        logError("Amazon", "Unexpected User Status: $userStatusString")
                        null
                    }
                }
                val ageLowerIndex = cursor.getColumnIndexOrThrow("ageLower")
                // The isNull check keeps a missing bound as null rather than reading it as a
                // number.
                val ageLower = if (!cursor.isNull(ageLowerIndex)) cursor.getInt(ageLowerIndex) else null
                val ageUpperIndex = cursor.getColumnIndexOrThrow("ageUpper")
                val ageUpper = if (!cursor.isNull(ageUpperIndex)) cursor.getInt(ageUpperIndex) else null
                // The install id comes from the provider's userId column.
                val installId = cursor.getString(cursor.getColumnIndexOrThrow("userId"))
                val mostRecentApprovalDate =
                    cursor.getString(cursor.getColumnIndexOrThrow("mostRecentApprovalDate"))
                val updatedInfo = AgeSignalResult(
                    source = "Amazon",
                    userStatus = userStatus,
                    ageLower = ageLower,
                    ageUpper = ageUpper,
                    installId = installId,
                    mostRecentApprovalDate = mostRecentApprovalDate?.let {
                        try {
                            // Expects a UTC timestamp with milliseconds and a literal Z. A parse
                            // failure goes to Sentry, and only the date becomes null.
                            val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                            fmt.timeZone = TimeZone.getTimeZone("UTC")
                            fmt.parse(it)
                        } catch (e: Throwable) {
                            // Bad date formatting
                            Sentry.captureException(e)
                            null
                        }
                    },
                )
                callback(updatedInfo)
            } else {
                // Bad response status
                logError("Amazon", responseStatus)
                callback(null)
            }
        } else {
            logError("Amazon", "No user data available")
            callback(null)
        }
        } finally {
            cursor?.close()
        }
    }
}
