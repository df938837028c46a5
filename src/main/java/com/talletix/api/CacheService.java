/*
 * Stores cached server responses in SharedPrefUtils, one entry per key and account. Every key is
 * joined with the current identity ID and user ID before each check, load or save, so entries stay
 * separate per identity and user. The application instance supplies the Context for each call.
 */
package com.talletix.api;

import com.talletix.TalletixApplication;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.AuthService;

public class CacheService {

    /**
     * Parts are joined with no separator: key "HOME", identity "7" and user "42" give "HOME742".
     */
    private static String createIdentifier(String key) {
        return key + AuthService.getInstance().getCurrentIdentityID() + AuthService.getInstance().getUserID();
    }

    public static boolean isRequestCached(String key) {
        return SharedPrefUtils.getInstance().isCacheExists(createIdentifier(key), TalletixApplication.Accessors.getInstance());
    }

    public static String loadCache(String key) {
        return SharedPrefUtils.getInstance().loadCache(TalletixApplication.Accessors.getInstance(), createIdentifier(key));
    }

    public static void saveCache(String key, String cache) {
        SharedPrefUtils.getInstance().saveCache(createIdentifier(key), cache, TalletixApplication.Accessors.getInstance());
    }

    public static void clearCache() {
        SharedPrefUtils.getInstance().clearCache();
    }

    public static void clearCacheByKey(String key) {
        // Overwrites the entry with an empty string instead of removing it.
        SharedPrefUtils.getInstance().saveCache(createIdentifier(key), "", TalletixApplication.Accessors.getInstance());
    }
}
