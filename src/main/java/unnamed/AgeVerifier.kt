/*
 * Works out the user's age status by asking Google Play's Age Signals service or, on devices whose
 * Build.BRAND matches the literal in checkAge, an app-store content provider, and passes the
 * outcome to a callback. checkAge picks the source. queryPlayServices and queryProvider each build
 * an AgeCheckResult or pass null. Play failures go through handleError, which may call checkAge
 * again. The attempts counter is shared by these calls and caps the retries. Outcomes and errors
 * are reported to Firebase Analytics, and a failure while reporting goes to Sentry.
 */
package unnamed

import android.net.Uri
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.google.android.play.agesignals.AgeSignalsAccessRequest
import com.google.android.play.agesignals.AgeSignalsException
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.model.AgeSignalsStatus
import com.google.firebase.analytics.ParametersBuilder
import com.talletix.TalletixApplication
import com.talletix.shared_pref.SharedPrefUtils
import com.talletix.utils.FAnalyticsTracker
import io.sentry.Sentry
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Holds the activity that the Play access request is shown against. attempts only ever grows, so
 * the retry cap counts every checkAge call made on the same instance.
 */
class AgeVerifier(private val fragment: FragmentActivity) {
    private var attempts: Int = 0

    /**
     * The preferences are opened before the first check.
     */
    init {
        SharedPrefUtils.getInstance()
    }

    /**
     * Routes to one source. oh gets null when no source applies, and also when anything here
     * throws, which includes exceptions that queryProvider rethrows after closing its cursor.
     */
    fun checkAge(oh: RootTabbarLambda) {
        try {
            // Counted before routing so that a retry from handleError counts too: the first call
            // makes it 1, and after two retries it is 3.
            ++this.attempts
            // Play services win on any brand. Only when they are missing and the brand equals the
            // literal does the provider path run. With Play missing on any other brand, oh gets
            // null at once.
            if (TalletixApplication.Accessors.getInstance().isPlayServicesAvailable() || Build.BRAND != "Amazon") {
                if (TalletixApplication.Accessors.getInstance().isPlayServicesAvailable()) {
                    this.queryPlayServices(oh)
                    return
                }

                oh.invoke(null as AgeCheckResult?)
                return
            }

            this.queryProvider(oh)
        } catch (e: Exception) {
            logError("error", e.message ?: "null message")
            oh.invoke(null as AgeCheckResult?)
        }
    }

    /**
     * Retries the transient client (-8) and internal (-100) codes by calling checkAge again while
     * attempts is below 3. The first call plus two retries makes three tries; after that the
     * code's label is logged and oh gets null. Other AgeSignalsException codes are logged without
     * a retry, and any other exception is logged with its message.
     */
    fun handleError(e: Exception, oh: RootTabbarLambda) {
        if (e is AgeSignalsException) {
            val errorCode = e.getErrorCode()
            if ((errorCode == -8 || errorCode == -100) && attempts < 3) {
                checkAge(oh)
            } else {
                logError("Google", when (errorCode) {
                    -100 -> "INTERNAL ERROR"
                    -10 -> "SDK VERSION OUTDATED"
                    -9 -> "APP NOT OWNED"
                    -8 -> "CLIENT TRANSIENT ERROR"
                    -7 -> "PLAY SERVICES VERSION OUTDATED"
                    -6 -> "PLAY STORE VERSION OUTDATED"
                    -5 -> "CANNOT BIND TO SERVICE"
                    -4 -> "PLAY SERVICES NOT FOUND"
                    -3 -> "NETWORK ERROR"
                    -2 -> "PLAY STORE NOT FOUND"
                    -1 -> "API NOT AVAILABLE"
                    else -> "UNKNOWN ERROR"
                })
                oh.invoke(null as AgeCheckResult?)
            }
        } else {
            logError("Google", e.message ?: "null message")
            oh.invoke(null as AgeCheckResult?)
        }
    }

    /**
     * Reads only the first row of the provider's answer. A null cursor, an empty result or a
     * responseStatus other than SUCCESS each log an error and answer null. A missing column makes
     * getColumnIndexOrThrow throw, and checkAge turns that into a null answer.
     */
    fun queryProvider(oh: RootTabbarLambda) {
        val uri = Uri.parse("content://amzn_appstore/getUserAgeData")
        val cursor = TalletixApplication.Accessors.getAppContext().contentResolver.query(uri, null, null, null, null, null)
        if (cursor == null) {
            logError("Amazon", "Age data provider unavailable")
            oh.invoke(null as AgeCheckResult?)
            return
        }

        try {
            if (cursor.moveToFirst()) {
                val responseStatus = cursor.getString(cursor.getColumnIndexOrThrow("responseStatus"))
                if (responseStatus == "SUCCESS") {
                    val userStatus = cursor.getString(cursor.getColumnIndexOrThrow("userStatus"))
                    val ageLowerIndex = cursor.getColumnIndexOrThrow("ageLower")
                    // A SQL NULL stays null here instead of being read as 0 by getInt.
                    val ageLower = if (!cursor.isNull(ageLowerIndex)) cursor.getInt(ageLowerIndex) else null
                    val ageUpperIndex = cursor.getColumnIndexOrThrow("ageUpper")
                    val ageUpper = if (!cursor.isNull(ageUpperIndex)) cursor.getInt(ageUpperIndex) else null
                    val userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"))
                    val mostRecentApprovalDateIndex = cursor.getColumnIndexOrThrow("mostRecentApprovalDate")
                    val mostRecentApprovalString = cursor.getString(mostRecentApprovalDateIndex)
                    var mostRecentApprovalDate: Date? = null

                    // The pattern ends in a literal Z, so the text is parsed as UTC. A parse
                    // failure goes to Sentry and leaves the date null, so a bad date never fails
                    // the check.
                    try {
                        if (mostRecentApprovalString != null) {
                            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
                            mostRecentApprovalDate = dateFormat.parse(mostRecentApprovalString)
                        }
                    } catch (e: Throwable) {
                        Sentry.captureException(e)
                    }

                    // buildStatus turns the user-status text into the numeric fields. Each success
                    // is logged once before the callback.
                    val result = buildStatus(userStatus, ageLower, ageUpper, userId, mostRecentApprovalDate)
                    logAgeStatus(result)
                    oh.invoke(result)
                } else {
                    logError("Amazon", responseStatus)
                    oh.invoke(null as AgeCheckResult?)
                }
            } else {
                logError("Amazon", "No user data available")
                oh.invoke(null as AgeCheckResult?)
            }
        } catch (e: Throwable) {
            // Closes the cursor without losing the original failure, then rethrows it.
            cursor.close()
            throw e
        }
        // Reached on every path that did not throw, including the null answers above.
        cursor.close()
    }

    /**
     * Runs in two steps: first access is requested against the held activity, then the age signals
     * are fetched with the same manager.
     */
    fun queryPlayServices(oh: RootTabbarLambda) {
        val manager = AgeSignalsManagerFactory.create(TalletixApplication.Accessors.getAppContext())
        val request = AgeSignalsAccessRequest.builder().setActivity(this.fragment).build()
        // Success, failure and cancellation each get their own listener so oh is always answered.
        // Ages are asked for only once the user has shared them.
        manager.requestAgeSignalsAccess(request)
                .addOnSuccessListener { access ->
                    val status = access.ageSignalsStatus()
                    // Any status other than SHARED ends here with no ages, id or date. The status
                    // fills both the age-status slot and the Play-status slot, and the parental
                    // status is 0.
                    if (status != AgeSignalsStatus.SHARED) {
                        val result = AgeCheckResult("Google", status, 0, null, null, null, status, null, null)
                        logAgeStatus(result)
                        oh.invoke(result)
                        return@addOnSuccessListener
                    }
                    // Failures of this inner task also go through handleError, so a retried
                    // checkAge starts again from the access request.
                    manager.checkAgeSignals(AgeSignalsRequest.builder().build())
                            .addOnSuccessListener { signals ->
                                val result = AgeCheckResult("Google", status, 0, signals.ageLower(), signals.ageUpper(),
                                        signals.installId(), status, signals.significantChangeApprovalDate(), null)
                                logAgeStatus(result)
                                oh.invoke(result)
                            }
                            .addOnFailureListener { e -> handleError(e, oh) }
                            .addOnCanceledListener { oh.invoke(null as AgeCheckResult?) }
                }
                .addOnFailureListener { e -> handleError(e, oh) }
                .addOnCanceledListener { oh.invoke(null as AgeCheckResult?) }
    }

    companion object {
        /**
         * Maps the provider's userStatus text to an age status and a parental status. UNKNOWN
         * gives 3 and 0. VERIFIED or SUPERVISED gives 1 and 1. CONSENT_NOT_GRANTED gives 2 and 3.
         * Empty text gives 2 and 0. Null or any other text logs an error and gives a null age
         * status with parental 0. The Play-status slot is null here, and the raw text is kept in
         * the last slot.
         */
        fun buildStatus(userStatus: String?, ageLower: Int?, ageUpper: Int?, userId: String?, date: Date?): AgeCheckResult {
            val ageStatus = when (userStatus) {
                null -> {
                    logError("Amazon", "Null User Status")
                    null
                }
                "UNKNOWN" -> 3
                "VERIFIED", "SUPERVISED" -> 1
                "CONSENT_NOT_GRANTED", "" -> 2
                else -> {
                    logError("Amazon", "Unexpected User Status: $userStatus")
                    null
                }
            }

            val parentalStatus = when (userStatus) {
                "VERIFIED", "SUPERVISED" -> 1
                "CONSENT_NOT_GRANTED" -> 3
                else -> 0
            }
            return AgeCheckResult("Amazon", ageStatus, parentalStatus, ageLower, ageUpper, userId, null, date, userStatus)
        }

        /**
         * Sends an age_verification_error event with the source tag and message. Any failure in
         * analytics is caught and sent to Sentry, so callers can log from inside their own catch
         * blocks.
         */
        fun logError(source: String, error: String) {
            try {
                val params = ParametersBuilder().apply {
                    param("source", source)
                    param("error", error)
                }
                FAnalyticsTracker.analytics.logEvent("age_verification_error", params.bundle)
            } catch (e: Throwable) {
                Sentry.captureException(e)
            }
        }

        /**
         * Records a result as an age_verification event, with app_access taken from isBlocked.
         * Like logError, it never throws to its caller.
         */
        fun logAgeStatus(q: AgeCheckResult) {
            try {
                val params = ParametersBuilder().apply {
                    param("source", q.source)
                    param("age_status", q.ageStatusName())
                    param("app_access", if (q.isBlocked()) "blocked" else "allowed")
                }

                FAnalyticsTracker.analytics.logEvent("age_verification", params.bundle)
            } catch (e: Throwable) {
                Sentry.captureException(e)
            }
        }
    }
}
