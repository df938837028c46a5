/*
 * Builds the app settings screen. Inflation hands the root view to initView, which shows or hides
 * rows from two kids flags in CURRENT_STATUS, loads the cellular and caption toggles from
 * TALLETIX_DATA_STATUS and writes them straight back, then wires row clicks to the HomeDelegate, a
 * help link and a feedback email. The delegate is set by newInstance or, when still null, fetched
 * lazily from MainActivity through getDelegate. updateTitleBar rebuilds the toolbar and refreshes
 * the quality label, so it depends on tvQuality having been bound by onCreateView; otherwise the
 * caught exception leaves the label unchanged.
 */
package com.talletix.view.fragments;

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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.RequiresApi;

import com.talletix.R;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.utils.VideoQualityUtil;
import com.talletix.view.activities.MainActivity;
import com.talletix.view.fonts.TextViewAvenirNextLTProRegular;

import java.util.Locale;
import java.util.TimeZone;

/**
 * Settings screen for app-wide options. Which rows show depends on flags in the CURRENT_STATUS
 * preferences, and the two toggles save to TALLETIX_DATA_STATUS.
 */
public class SettingsAppFragment extends BaseFragment {

    private static final String STAGE = "stage";
    /**
     * Target for row navigation; it is null on any instance not built through newInstance, a case
     * getDelegate covers by asking the host activity.
     */
    private HomeDelegate homeDelegate;

    private TextView tvQuality;
    private TextView tvTypeApp;
    TextViewAvenirNextLTProRegular version,tv_feedback,tv_help_center;
    ToggleButton toggleButton_cellular,toggleButton_closecaption;
    View cellular_video_divider, video_caption_divider, parental_control_divider, about_kkids_divider;
    RelativeLayout cellular_block;
    private RelativeLayout rlVideoQuality;
    private RelativeLayout rlParentalControl;
    private RelativeLayout rlAboutKkids;

    /**
     * Stores the delegate on the instance itself rather than in the arguments Bundle, so it lives
     * only as long as this object.
     */
    public static final SettingsAppFragment newInstance(HomeDelegate delegate) {
        SettingsAppFragment f = new SettingsAppFragment();
        f.homeDelegate = delegate;
        return f;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_app, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void updateTitleBar() {
        // One catch covers the whole refresh: a host that is not MainActivity makes the cast
        // throw, and a null delegate throws on createToolbar; either way the quality label is
        // skipped and the screen keeps running.
        try {
            getDelegate().createToolbar("TOOLBAR_NON_SEARCH", getString(R.string.settings));
            MainActivity activity = (MainActivity) getActivity();
            activity.updateSettingToolbar();

            // Re-read from VideoQualityUtil on every title-bar update, so this value replaces the
            // stored preference that initView put in the label.
            String qualityTitle = VideoQualityUtil.getInstance().getQualityTitle(activity);
            tvQuality.setText(qualityTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Leaves homeDelegate unchanged, possibly null, when the host is not MainActivity.
     */
    private void updateDelegate() {
        if (getActivity() instanceof MainActivity) {
            homeDelegate = ((MainActivity)getActivity()).getHomeDelegate();
        }
    }
    /**
     * Lazy lookup: only a null field triggers the MainActivity query, and later calls reuse the
     * cached value; the result can still be null.
     */
    public HomeDelegate getDelegate() {
        if (homeDelegate == null) {
            updateDelegate();
        }
        return homeDelegate;
    }


    private void initView(View view) {

        rlVideoQuality = view.findViewById(R.id.rl_video_quality);
        rlParentalControl = view.findViewById(R.id.rl_parental_control);
        rlAboutKkids = view.findViewById(R.id.rl_about_kkids);
        tvQuality = view.findViewById(R.id.tv_quality);
        // Version name and code come from the package manager's record for this app; flags 0 asks
        // for no extra data.
        PackageInfo pInfo = null;
        PackageManager manager = getActivity().getPackageManager();

        try {
            pInfo = manager.getPackageInfo(getActivity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String version_name = pInfo.versionName;
        String version_code = String.valueOf(pInfo.versionCode);
        version = view.findViewById(R.id.version);
        tv_feedback = view.findViewById(R.id.tv_feedback);
        tv_help_center = view.findViewById(R.id.tv_help_center);
        toggleButton_cellular = view.findViewById(R.id.toggle);
        toggleButton_closecaption = view.findViewById(R.id.toggle1);
        cellular_block=view.findViewById(R.id.tv_cellular);
        cellular_video_divider = view.findViewById(R.id.cellular_video_divider);
        video_caption_divider = view.findViewById(R.id.video_caption_divider);
        parental_control_divider = view.findViewById(R.id.parental_control_divider);
        about_kkids_divider = view.findViewById(R.id.about_kkids_divider);

        // Both flags default to false, so when a key is missing the parental-control and
        // about-kids rows stay hidden.
        SharedPreferences currendStatus = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        boolean isKidsEnabled = currendStatus.getBoolean("IS_TALLETIX_KIDS_ENABLED", false);
        boolean isKidsAvailable = currendStatus.getBoolean("IS_TALLETIX_KIDS_AVAILABLE", false);

        // Kids mode hides the feedback, help, cellular and video-quality rows with their dividers
        // and shows the about-kids row.
        if (isKidsEnabled) {
            tv_feedback.setVisibility(View.GONE);
            tv_help_center.setVisibility(View.GONE);
            cellular_block.setVisibility(View.GONE);
            cellular_video_divider.setVisibility(View.GONE);
            video_caption_divider.setVisibility(View.GONE);
            rlVideoQuality.setVisibility(View.GONE);
            rlAboutKkids.setVisibility(View.VISIBLE);
            about_kkids_divider.setVisibility(View.VISIBLE);
        } else {
            rlAboutKkids.setVisibility(View.GONE);
            about_kkids_divider.setVisibility(View.GONE);
        }

        // Runs after the kids-enabled branch and can override it. Example: enabled=true and
        // available=false first shows about-kids, then hides it here, leaving feedback and help
        // hidden as well.
        if (!isKidsAvailable) {
            rlParentalControl.setVisibility(View.GONE);
            parental_control_divider.setVisibility(View.GONE);
            rlAboutKkids.setVisibility(View.GONE);
            about_kkids_divider.setVisibility(View.GONE);
        }

        final SharedPreferences dataPrefs = getActivity().getSharedPreferences("TALLETIX_DATA_STATUS", Context.MODE_PRIVATE);
        // Falls back to the localized "auto" string when no quality has been stored.
        tvQuality.setText(dataPrefs.getString("quality",getResources().getString(R.string.auto)));
        // Cellular defaults to on: only an exact stored "OFF" unchecks it, so a missing key (empty
        // default) or any other value checks it. Captions work the other way round, and only an
        // exact "ON" checks that toggle.
        if (dataPrefs.getString("cellular_data", "").equals("OFF")) {
            toggleButton_cellular.setChecked(false);
        } else{
            toggleButton_cellular.setChecked(true);
        }
        if (dataPrefs.getString("CLOSE_CAPTION", "").equals("ON")) {
            toggleButton_closecaption.setChecked(true);
        } else{
            toggleButton_closecaption.setChecked(false);
        }

        // Writes the initial toggle states back so both keys always hold "ON" or "OFF". For
        // example, a first open with nothing stored saves cellular_data=ON and CLOSE_CAPTION=OFF.
        final SharedPreferences.Editor editor_data = dataPrefs.edit();
        if(toggleButton_cellular.isChecked()) {
            editor_data.putString("cellular_data", "ON");
        }else{
            editor_data.putString("cellular_data", "OFF");
        }
        if(toggleButton_closecaption.isChecked()) {
            editor_data.putString("CLOSE_CAPTION","ON");
        }else{
            editor_data.putString("CLOSE_CAPTION", "OFF");
        }
        // commit writes synchronously, so the normalized values are on disk before either click
        // listener can run.
        editor_data.commit();

        // A ToggleButton flips its checked state before its click listener runs, so isChecked
        // already holds the new value. Each listener saves both toggles, which keeps the two keys
        // consistent whichever one is tapped.
        toggleButton_cellular.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = dataPrefs.edit();

                if(toggleButton_cellular.isChecked()) {
                    editor.putString("cellular_data", "ON");
                }else{
                    editor.putString("cellular_data", "OFF");
                }
                if(toggleButton_closecaption.isChecked()) {
                    editor.putString("CLOSE_CAPTION","ON");
                }else{
                    editor.putString("CLOSE_CAPTION","OFF");
                }
                editor.commit();

            }
        });

        toggleButton_closecaption.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = dataPrefs.edit();

                if(toggleButton_cellular.isChecked()) {
                    editor.putString("cellular_data", "ON");
                }else{
                    editor.putString("cellular_data", "OFF");
                }
                if(toggleButton_closecaption.isChecked()) {
                    editor.putString("CLOSE_CAPTION","ON");
                }else{
                    editor.putString("CLOSE_CAPTION","OFF");
                }
                editor.commit();

            }
        });


        // Renders, for example, versionName 2.3.1 with code 45 as "Version 2.3.1(45)", with no
        // space before the parenthesis.
        version.setText("Version " + version_name + "(" + version_code + ")");
        tv_help_center.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The catch turns a missing handler for ACTION_VIEW, an ActivityNotFoundException,
                // into a logged trace instead of a crash.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("https://help.vendor.example/hc/en-us/categories/200923998?mobile_site=true"));
                    startActivity(i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The delegate is resolved through getDelegate when the row is clicked, not at setup, so a
        // delegate attached later is still used.
        rlVideoQuality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegate().showVideoQualityFragment();
            }
        });

        rlParentalControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegate().showParentalControlSettingsFragment();
            }
        });

        rlAboutKkids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDelegate().showAboutTalletixKidsFragment();
            }
        });

        SharedPreferences prefs_info_staging = getActivity().getSharedPreferences(
                "CURRENT_STATUS", Context.MODE_PRIVATE);
        tvTypeApp = view.findViewById(R.id.tv_type_app);
        // Label the build type only on stage builds
        if("prod".equals(STAGE)){
            tvTypeApp.setText("(" + "prod".toUpperCase() + ")");
        }

        tv_feedback.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                // A single catch covers both the connectivity lookup and the send, so any failure,
                // including no app for the chooser, is only logged.
                try {
                    TimeZone timeZone = TimeZone.getDefault();
                    String connStatus = "";
                    ConnectivityManager connectivityManager = (ConnectivityManager)getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Scans every network entry; a connected WIFI or MOBILE entry overwrites
                    // connStatus, so the last connected one in list order wins, and the status
                    // stays empty when neither is connected.
                    NetworkInfo[] netInfo = connectivityManager.getAllNetworkInfo();
                    for (NetworkInfo ni : netInfo) {
                        if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                            if (ni.isConnected())
                                connStatus = "WIFI";
                        if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                            if (ni.isConnected())
                                connStatus = "MOBILE DATA";
                    }

                    // Plain-text body with the app name and version, device model, Android
                    // release, display language, the short standard-time zone name (false excludes
                    // the daylight name) and the connection status.
                    String feedBackEmailMessage = "Application Information\n"+
                            "\n" +
                            "App Name: " +getResources().getString(R.string.app_name)+
                            "\n" +
                            "App Version: " +
                            version_name +  "(" +version_code + ")" +
                            "\n"+
                            "\n" +
                            "Device Information\n"+
                            "\n" +
                            "Device: " +
                            Build.MODEL +
                            "\n" +
                            "Android Version: " +
                            Build.VERSION.RELEASE +
                            "\n" +
                                    "Language: "+Locale.getDefault().getDisplayLanguage()+"\n"+
                                    "TimeZone: "+timeZone.getDisplayName(false,TimeZone.SHORT)+"\n"+
                            "Connection Status: "+connStatus;

                    // ACTION_SEND with type message/rfc822 narrows the chooser to apps that claim
                    // email handling, with the recipient, subject and body already filled in.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@vendor.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, "Feedback about Streamly Android");
                    i.putExtra(Intent.EXTRA_TEXT,feedBackEmailMessage);
                    i.setType("message/rfc822");
                    startActivity(Intent.createChooser(i, "Select Email Sending App:"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
