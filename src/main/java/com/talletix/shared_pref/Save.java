/*
 * Writes app state into the SharedPreferences files that Load reads back and Clear empties, using
 * the same file and key names. Each method reopens its file and editor into the shared fields,
 * then calls apply, which commits in memory at once and writes to disk in the background.
 */
package com.talletix.shared_pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.talletix.TalletixApplication;
import com.talletix.models.DeeplinkCommand;
import com.talletix.models.TokenModel;

import java.util.List;

public class Save {
    private Context context;
    private SharedPreferences.Editor editor;
    private SharedPreferences preferences;

    public Save(Context context) {
        this.context = context;
    }

    /** Saves the passed list of {@link DeeplinkCommand}s for later processing. */
    public void saveDeeplinkCommands(List<DeeplinkCommand> deeplinkCommands) {
        preferences = TalletixApplication.Accessors.getAppContext().getSharedPreferences("DEEP_LINK", Context.MODE_PRIVATE);
        editor = preferences.edit();

        // A null or empty list writes nothing, so any previously saved commands stay in place. For
        // example, saving an empty list after a saved list of two leaves those two stored.
        if (deeplinkCommands != null && !deeplinkCommands.isEmpty()) {
            String commandsJsonString = new Gson().toJson(deeplinkCommands);
            editor.putString("DEEP_LINK_COMMANDS", commandsJsonString);
            editor.apply();
        }
    }

    /**
     * identityId is unboxed for putLong, so passing null throws a NullPointerException.
     */
    public void saveIdentityId(Long identityId) {
        preferences = context.getSharedPreferences("PROFILE_LIBRARY", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.putLong("IDENTITY_ID", identityId);
        editor.apply();
    }

    /**
     * Copies the static TokenModel values under the keys loadSession reads, so the two must change
     * together.
     */
    public void saveSession() {
        preferences = context.getSharedPreferences("SESSION", Context.MODE_PRIVATE);
        editor = preferences.edit();

        editor.putString("UNIC", TokenModel.getRawToken());
        editor.putInt("UID", TokenModel.getUserId());
        editor.putString("VID", TokenModel.getVisitorId());
        editor.putBoolean("IS_KIDS_MODE_ON", TokenModel.getIsKidsModeOn());
        editor.apply();
    }
}
