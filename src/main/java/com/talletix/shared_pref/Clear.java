package com.talletix.shared_pref;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Each method empties one whole preference file, so every key in it is removed. Other files are
 * left untouched.
 */
public class Clear {
    private Context context;

    /**
     * Constructor.
     *
     * @param context context we use for loading shared preferences.
     */
    public Clear(Context context) {
        this.context = context;
    }

    /** Clears user's library. */
    public void clearProfileLibrary() {
        SharedPreferences preferences = context.getSharedPreferences("PROFILE_LIBRARY", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // reporting no result.
        editor.apply();
    }

    /** Clears the stored session data. */
    public void clearSession() {
        SharedPreferences preferences = context.getSharedPreferences("SESSION", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }

    /** Clears the stored current status data. */
    public void clearCurrentStatus() {
        SharedPreferences preferences = context.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
