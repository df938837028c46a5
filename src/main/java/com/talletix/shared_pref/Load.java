/*
 * Reads back the values that Save writes to SharedPreferences: an identity id from
 * PROFILE_LIBRARY, session fields from SESSION that are pushed into the static TokenModel, and a
 * Gson-encoded list of deep link commands from DEEP_LINK. Each method reopens its own preferences
 * file into the shared preferences field, so that field reflects only the last call. Missing keys
 * fall back to defaults such as 0, empty strings or false.
 */
package com.talletix.shared_pref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletix.TalletixApplication;
import com.talletix.models.DeeplinkCommand;
import com.talletix.models.TokenModel;

import java.util.ArrayList;
import java.util.List;

public class Load {
    private Context context;
    private SharedPreferences preferences;

    public Load(Context context) {
        this.context = context;
    }

    /**
     * Returns 0 when no id was ever saved. The primitive is boxed on return, so the result is
     * never null.
     */
    public Long loadIdentityId() {
        long identityId;
        preferences = context.getSharedPreferences("PROFILE_LIBRARY", Context.MODE_PRIVATE);
        try {
            identityId = preferences.getLong("IDENTITY_ID", 0L);
        } catch (ClassCastException cce) {
            // older versions may have stored the id as an int
            identityId = preferences.getInt("IDENTITY_ID", 0);
        }

        return identityId;
    }

    /**
     * Fills TokenModel statically rather than returning values. With nothing stored, the token and
     * visitor id become empty strings, the user id becomes 0 and kids mode is off.
     */
    public void loadSession() {
        preferences = context.getSharedPreferences("SESSION", Context.MODE_PRIVATE);

        TokenModel.setToken(preferences.getString("UNIC", ""));
        TokenModel.setUserId(preferences.getInt("UID", 0));
        TokenModel.setVisitorId(preferences.getString("VID", ""));
        TokenModel.setIsKidsModeOn(preferences.getBoolean("IS_KIDS_MODE_ON", false));
    }

    /**
     * Loads saved deep link commands from shared preferences.<br/>
     * They are in JSON format and converted to a list of {@link DeeplinkCommand} objects by {@link Gson}.
     */
    public List<DeeplinkCommand> loadDeeplinkCommands() {
        List<DeeplinkCommand> deeplinkCommands= new ArrayList<DeeplinkCommand>() {};

        // Uses the application context from TalletixApplication instead of the constructor's
        // context, matching Save.saveDeeplinkCommands.
        preferences = TalletixApplication.Accessors
                .getAppContext()
                .getSharedPreferences("DEEP_LINK", Context.MODE_PRIVATE);
        String deeplinkCommandsString = preferences.getString("DEEP_LINK_COMMANDS", null);
        // With no stored JSON, the empty list created above is returned.
        if (deeplinkCommandsString != null) {
            deeplinkCommands = new Gson().fromJson(deeplinkCommandsString,
                    new TypeToken<List<DeeplinkCommand>>() {}.getType());
        }

        return deeplinkCommands;
    }
}
