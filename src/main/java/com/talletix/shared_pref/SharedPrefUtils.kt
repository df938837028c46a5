/*
 * Keeps the app's persisted settings and session data in five private SharedPreferences files,
 * reached only through static members of the companion object. Session values are copied between
 * the session file and TokenModel in both directions: restoreSession loads them and saveSession
 * writes them back under the same keys. Most setters write a single key and commit it with
 * apply(), which updates the in-memory values at once and writes to disk in the background.
 * Dismissed banners are stored per identity as a comma-joined string of ids, and deep-link
 * commands are stored as a JSON list that Gson decodes.
 */
package com.talletix.shared_pref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talletix.TalletixApplication
import com.talletix.models.DeeplinkCommand
import com.talletix.models.TokenModel

/**
 * Every member is declared on the companion, so callers use SharedPrefUtils.x directly; an object
 * from getInstance has no members of its own.
 */
class SharedPrefUtils {

    /**
     * The preferences below are opened when the companion is first touched, so
     * TalletixApplication.instance must already return the application before any member here
     * is used.
     */
    companion object {
        private var instance: SharedPrefUtils? = null
        /**
         * Creates the single object on the first call and returns that same object on every later
         * call.
         */
        fun getInstance(): SharedPrefUtils {
            if (instance == null) {
                instance = SharedPrefUtils()
            }
            return instance!!
        }

        //Data state SharedPreferences
        val dataStatusPrefs: SharedPreferences =
            TalletixApplication.instance.getSharedPreferences("TALLETIX_DATA_STATUS", Context.MODE_PRIVATE)

        //Session SharedPreferences
        val sessionPrefs: SharedPreferences =
            TalletixApplication.instance.getSharedPreferences("SESSION", Context.MODE_PRIVATE)


        //Profile_Library SharedPreferences
        val profileLibraryPrefs: SharedPreferences =
            TalletixApplication.instance.getSharedPreferences("PROFILE_LIBRARY", Context.MODE_PRIVATE)

        //DEEP_LINK State SharedPreferences
        val deepLinkPrefs: SharedPreferences =
            TalletixApplication.instance.getSharedPreferences("DEEP_LINK", Context.MODE_PRIVATE)

        //CURRENT STATUS SharedPreferences
        val currentStatusPrefs: SharedPreferences =
            TalletixApplication.instance
                .getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE)


        /**
         * Reads the keys that saveSession writes; when nothing has been saved yet, TokenModel
         * receives "", 0, "" and false.
         */
        fun restoreSession() {
            TokenModel.setToken(sessionPrefs.getString("UNIC", ""))
            TokenModel.setUserId(sessionPrefs.getInt("UID", 0))
            TokenModel.setVisitorId(sessionPrefs.getString("VID", ""))
            TokenModel.setIsKidsModeOn(sessionPrefs.getBoolean("IS_KIDS_MODE_ON", false))
        }

        /**
         * Uses the same four keys as restoreSession, so a value saved here comes back unchanged on
         * the next restore.
         */
        fun saveSession() {
            with(sessionPrefs.edit()) {
                putString("UNIC", TokenModel.getRawToken())
                putInt("UID", TokenModel.getUserId())
                putString("VID", TokenModel.getVisitorId())
                putBoolean("IS_KIDS_MODE_ON", TokenModel.getIsKidsModeOn()!!)
                apply()
            }
        }

        fun setComingFromDeepLink(value: Boolean) {
            currentStatusPrefs.edit().putBoolean("IS_COMING_FROM_DEEP_LINK", value).apply()
        }

        fun setFirstTimeUser(value: Boolean) {
            currentStatusPrefs.edit().putBoolean("IS_FIRST_TIME_USER", value).apply()
        }

        fun saveOnboardingSnackbar(show: Boolean) {
            currentStatusPrefs.edit().putBoolean("SHOW_ONBOARDING_SNACKBAR", show).apply()
        }

        fun setUpdatePending(value: Boolean) {
            currentStatusPrefs.edit().putBoolean("UPDATE_PENDING", value).apply()
        }

        fun setActivateLibraryPending(value: Boolean) {
            currentStatusPrefs.edit().putBoolean("ACTIVATE_LIBRARY_PENDING", value).apply()
        }

        val isActivateLibraryPending: Boolean
            get() = currentStatusPrefs.getBoolean("ACTIVATE_LIBRARY_PENDING", false)

        /** The settings' mobile data switch ("cellular_data" is "ON" or "OFF"). */
        val isCellularDataOn: Boolean
            get() = currentStatusPrefs.getString("cellular_data", "OFF") == "ON"

        /** The user's default library: the identity that UserModel selects on the next load. */
        fun saveUserInstId(identityId: Long) {
            profileLibraryPrefs.edit().putLong("IDENTITY_ID", identityId).apply()
        }

        /**
         * Passing null removes RESOURCE_TYPE_DEEP_LINK, because SharedPreferences treats a null
         * string as a remove.
         */
        fun setResourceTypeDeepLink(value: String?) {
            currentStatusPrefs.edit().putString("RESOURCE_TYPE_DEEP_LINK", value)
                .apply()
        }


        /**
         * Closed captions are stored as the strings "ON"/"OFF" rather than as a boolean; a missing
         * key counts as off.
         */
        fun isClosedCaptionOn(): Boolean {
            return dataStatusPrefs.getString("CLOSE_CAPTION", "OFF") == "ON"
        }

        fun setClosedCaption(isClosedCaptionOn: Boolean) {
            dataStatusPrefs.edit().putString(
                "CLOSE_CAPTION",
                if (isClosedCaptionOn) "ON" else "OFF"
            ).apply()
        }

        fun setComingFromPlayerErrToAddLibrary(value: Boolean) {
            dataStatusPrefs.edit()
                .putBoolean("COMING_FROM_PLAYER_ERR_TO_ADD_LIBRARY", value)
                .apply()
        }

        fun setComingFromPlayerErrToMembership(value: Boolean) {
            dataStatusPrefs.edit()
                .putBoolean("COMING_FROM_PLAYER_ERR_TO_MEMBERSHIP", value)
                .apply()
        }

        /**
         * Returns an empty list when no JSON has been stored; otherwise Gson decodes the whole
         * stored array into DeeplinkCommand items.
         */
        fun getDeeplinkCommands(): List<DeeplinkCommand> {
            var deeplinkCommands: List<DeeplinkCommand> = listOf()
            val json = deepLinkPrefs.getString("DEEP_LINK_COMMANDS", null)
            if (json != null) {
                deeplinkCommands = Gson().fromJson(json, object : TypeToken<List<DeeplinkCommand>>() {}.type)
            }
            return deeplinkCommands
        }

        fun setLanguageDefault(language: String){
            currentStatusPrefs.edit().putString("LANGUAGE_DEFAULT", language).apply()
        }

        // MARK: - CURRENT STATUS SharedPreferences
        /// Top banner dismissal storage
        fun getDismissedBanners(identityId: Int): List<Int> {
            // The key includes the identity, so each identity keeps its own set of dismissed
            // banners.
            val key = "dismissed_banners_$identityId"
            val bannersSetString = currentStatusPrefs.getString(key, "") ?: ""
            return try {
                // "3,7" parses to [3, 7]; if any piece is not an integer, as in "3,x", the whole
                // list reads as empty.
                if (bannersSetString.isNotEmpty()) bannersSetString.split(",").map { it.toInt() } else emptyList()
            } catch (e: Throwable) {
                emptyList()
            }
        }

        // player
        fun getLanguageDefault(): String? = currentStatusPrefs.getString("LANGUAGE_DEFAULT", null)

        // home
        fun addDismissedBanner(identityId: Int, bannerId: Int) {
            val key = "dismissed_banners_$identityId"
            // Appends to the list already stored without removing duplicates: stored "3" plus 7
            // becomes "3,7", and adding 3 again gives "3,7,3".
            val banners = getDismissedBanners(identityId) + bannerId
            currentStatusPrefs.edit().putString(key, banners.joinToString(",")).apply()
        }


        /** The activation step stored by the log-in flow (ACTIVATION_USER_STATE); 0 when none. */
        fun getActivationState(): Int = currentStatusPrefs.getInt("ACTIVATION_USER_STATE", 0)

    }


}
