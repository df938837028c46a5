/*
 * Reports whether the device has a connected mobile or Wi-Fi network, through one shared instance
 * that is created lazily. isNetworkOnline looks up network type 0 first. It looks up type 1 only
 * when type 0 is missing or not connected. If the lookup throws, it also hides the frame, the
 * video image and the loading image, shows the retry image and text, and returns false.
 */
package com.talletix.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class CheckConnect {

    /**
     * The shared instance, created on first use by getInstance.
     */
    private static CheckConnect ourInstance;

    public static CheckConnect getInstance() {
        if (ourInstance == null) {
            synchronized (CheckConnect.class) {
                if (ourInstance == null)
                    ourInstance = new CheckConnect();
            }
        }
        return ourInstance;
    }

    public boolean isNetworkOnline(Context context, FrameLayout frameLayout, ImageView videoImg, ImageView loadingImg, ImageView retryImg, TextView retryTxt) {
        // Stays false when neither network is connected, and also when an exception is caught,
        // because the catch block never sets it.
        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // network type 0 is mobile, 1 is wifi
            NetworkInfo networkInfo = cm.getNetworkInfo(0);
            if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                status = true;
            } else {
                // Only reached when type 0 is missing or not in the CONNECTED state, so a
                // connected mobile network wins without Wi-Fi being checked.
                networkInfo = cm.getNetworkInfo(1);
                if (networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED)
                    status = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Error path only: switches the given views over to the retry state. The views are
            // untouched when the check completes, whatever its result.
            frameLayout.setVisibility(View.GONE);
            videoImg.setVisibility(View.GONE);
            loadingImg.setVisibility(View.GONE);
            retryImg.setVisibility(View.VISIBLE);
            retryTxt.setVisibility(View.VISIBLE);
        }
        return status;
    }
}
