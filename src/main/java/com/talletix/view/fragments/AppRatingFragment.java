/*
 * Shows a rating prompt with three actions: open the app's store page, email feedback with app and
 * device details, or dismiss. Every action first pops the fragment manager's back stack, so the
 * prompt closes before any other app opens. Taps on the outer container dismiss the prompt, while
 * the inner content panel consumes its own taps so that they do not. Failures in the feedback and
 * store paths are caught: the feedback path prints the error, and the store path shows a toast.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talletix.R;
import com.talletix.interfaces.delegate.VideoDelegate;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Show review fragment to interact with the user.
 */
public class AppRatingFragment extends Fragment {

    /**
     * Inflated layout, set by getLayoutResource before initView binds listeners to its children.
     */
    protected View view;

    // controller object
    protected VideoDelegate videoDelegate;

    protected Button cancel, validate, feedback;

    protected LinearLayout content;

    protected RelativeLayout container;


    /**
     * Get new instance of the fragment
     *
     * @param delegate VideoDelegate is a controller fragment
     * @return AppRatingFragment
     */
    public static final AppRatingFragment newInstance(VideoDelegate delegate) {
        final AppRatingFragment fragment = new AppRatingFragment();
        fragment.videoDelegate = delegate;
        return fragment;
    }

    /**
     * Inflate fragment ui and bind action listeners
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return initView(getLayoutResource(inflater, container));
    }

    /**
     * Initialize fragment ui and action listeners
     *
     * @param view fragment view
     * @return fragment view for bind in UI thread
     */
    protected View initView(final View view) {
        cancel = view.findViewById(R.id.app_rating_cancel);
        validate = view.findViewById(R.id.app_rating_validate);
        content = view.findViewById(R.id.app_rating_content_layout);
        feedback = view.findViewById(R.id.app_rating_feedback);
        container = view.findViewById(R.id.fragment_app_rating);

        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                launchReviewMarket();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                cancel();
            }
        });
        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                sendFeedback();
            }
        });
        // swallow clicks on the content so they don't reach the dismissing container
        content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
            }
        });
        // Only taps outside the content panel reach this listener, because the panel's empty
        // listener consumes taps inside it.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                cancel();
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Cancel fragment action when click cancel button
     */
    private void cancel() {
        // Reverts the latest back stack entry of the host's fragment manager. getActivity must be
        // non-null, so this works only while the fragment is attached.
        getActivity().getFragmentManager().popBackStack();
    }

    /**
     * Send feedback via email
     */
    private void sendFeedback() {
        try {
            // popBackStack runs asynchronously, so the fragment is still attached and getActivity
            // remains usable for the rest of this method.
            cancel();

            PackageInfo pInfo = null;
            final PackageManager manager = getActivity().getPackageManager();
            // If the package lookup fails, pInfo stays null and reading versionName throws; the
            // outer catch prints it and no email is started.
            try {
                pInfo = manager.getPackageInfo(getActivity().getPackageName(), 0);
            } catch (final PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            final String versionName = pInfo.versionName;
            final String versionCode = String.valueOf(pInfo.versionCode);

            final TimeZone tz = TimeZone.getDefault();
            // Stays empty when no Wi-Fi or mobile network is connected. If both are connected,
            // whichever appears later in the array sets the final value.
            String connectionStatus = "";
            final ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            final NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (final NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI")) {
                    if (ni.isConnected()) {
                        connectionStatus = "WIFI";
                    }
                }
                if (ni.getTypeName().equalsIgnoreCase("MOBILE")) {
                    if (ni.isConnected()) {
                        connectionStatus = "MOBILE DATA";
                    }
                }
            }

            // Plain-text body with two sections, Application Information and Device Information.
            // The version reads as name(code), and the time zone is its short name without
            // daylight saving.
            final String emailBody = "Application Information\n\nApp Name: " + getResources().getString(R.string.app_name) + "\nApp Version: " + versionName + "(" + versionCode + ")" + "\n\nDevice Information\n\nDevice: " + Build.MODEL + "\nAndroid Version: " + Build.VERSION.RELEASE + "\nLanguage: " + Locale.getDefault().getDisplayLanguage() + "\nTimeZone: " + tz.getDisplayName(false, TimeZone.SHORT) + "\nConnection Status: " + connectionStatus;

            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@videoapp.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback about StreamApp Android");
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);

            // The message/rfc822 type limits the chooser to apps that handle email.
            emailIntent.setType("message/rfc822");
            startActivity(Intent.createChooser(emailIntent, "Select Email Sending App:"));
        } catch (final Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Review application on Google Play.
     */
    private void launchReviewMarket() {
        // The prompt is dismissed before the store is opened, whether or not the launch succeeds.
        cancel();
        // The market scheme opens the store app's details page for this app's own package.
        final Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
        final Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(goToMarket);
            // The rating flag is written only after startActivity succeeds; if no app handles the
            // URI, ActivityNotFoundException skips the write and shows a toast. Mode 0 is private,
            // and commit writes synchronously.
            final SharedPreferences.Editor editor = getActivity().getSharedPreferences("CURRENT_STATUS", 0).edit();
            editor.putBoolean("USER_RATE", true);
            editor.commit();
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(getActivity(), "Error : Unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * @param inflater for view
     * @param container for view
     * @return fragment layout resource
     */
    protected View getLayoutResource(final LayoutInflater inflater, final ViewGroup container) {
        // attachToRoot is false because the framework attaches the returned view itself.
        view = inflater.inflate(R.layout.fragment_app_rating, container, false);
        return view;
    }

}
