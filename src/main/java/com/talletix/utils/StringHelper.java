/*
 * Tells whether an error message looks like a network failure by searching it for any of five
 * connection-error strings from the app's resources.
 */
package com.talletix.utils;

import android.content.Context;

import com.talletix.TalletixApplication;
import com.talletix.R;

public class StringHelper {

    public static Boolean isNoConnectionMessage(String errorMsg) {
        Context context = TalletixApplication.Accessors.getAppContext();
        // Substring match: a phrase anywhere in the message counts, and null returns false.
        return
                errorMsg != null && (errorMsg.contains(context.getString(R.string.connection_timeout_str)) ||
                        errorMsg.contains(context.getString(R.string.connection_refused_str)) ||
                        errorMsg.contains(context.getString(R.string.connection_closed_str)) ||
                        errorMsg.contains(context.getString(R.string.host_unknown_str)) ||
                        errorMsg.contains(context.getString(R.string.connection_reset_str)));
    }

}
