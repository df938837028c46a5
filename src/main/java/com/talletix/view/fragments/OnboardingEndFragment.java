/*
 * The last onboarding page offers sign-up, log-in or browsing as a guest. Each choice first writes
 * "startat" = "true" into the "showtour" preferences and then hands control to MainScenario.
 * Sign-up and log-in switch to an active-user flow with a mode string. The guest path clears the
 * session, user profile and cache, creates a scenario and finishes the activity. The background
 * follows the screen orientation as on the other onboarding pages.
 */
package com.talletix.view.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talletix.R;
import com.talletix.api.CacheService;
import com.talletix.scenario.MainScenario;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.AuthService;
import com.talletix.view.activities.StartActivity;

public class OnboardingEndFragment extends Fragment {

    private Button btnSignUp;
    private LinearLayout ll_Log_in;
    private TextView tvBrowseAsGuest;
    private RelativeLayout layout;

    public static OnboardingEndFragment newInstance(String tag) {
        OnboardingEndFragment fragment = new OnboardingEndFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ONBOARDING_TAG", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.fragment_onboarding_end, container, false);
        initView(view);

        return view;
    }

    private void initView(View view) {
        btnSignUp = (Button) view.findViewById(R.id.btn_sign_up);
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // commit writes synchronously, so the flag is stored before the scenario switch
                // below runs.
                SharedPreferences sp = getActivity().getSharedPreferences("showtour", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("startat", "true");
                editor.commit();
                // The false argument and the "signup" string are passed as they stand; the log-in
                // handler below differs only in passing "login".
                MainScenario.getInstance().switchOnActiveUser(false, "signup");
            }
        });

        ll_Log_in = (LinearLayout) view.findViewById(R.id.ll_log_in);
        ll_Log_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sp = getActivity().getSharedPreferences("showtour", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("startat", "true");
                editor.commit();
                MainScenario.getInstance().switchOnActiveUser(false, "login");
            }
        });

        tvBrowseAsGuest = (TextView) view.findViewById(R.id.tv_browse_as_guest);
        tvBrowseAsGuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty tag is passed through to createScenario.
                onClickLoginAsGuest("");
            }
        });

        layout = (RelativeLayout) view.findViewById(R.id.lvLayout);
        // Only landscape changes the background at creation; portrait keeps the inflated one until
        // onConfigurationChanged swaps it.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layout.setBackground(getActivity().getResources().getDrawable(R.drawable.and_bckgnd_03_hor));
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.and_bckgnd_03_hor));
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.backg_onboarding_end_tab));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the stored session before and after dropping the user profile and cache, saves the
     * onboarding flag, creates the scenario for the tag and then finishes the hosting activity.
     * The fragment must be attached, since every step goes through getActivity.
     */
    public void onClickLoginAsGuest(String tag) {
        SharedPrefUtils.getInstance().clearSession(getActivity());
        AuthService.getInstance().cleanUserProfile();
        CacheService.clearCache();
        SharedPrefUtils.getInstance().clearSession(getActivity());
        SharedPreferences sp = getActivity().getSharedPreferences("showtour", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("startat", "true");
        editor.commit();
        MainScenario.getInstance().createScenario(tag);
        getActivity().finish();
    }

    /**
     * For callers that hold the StartActivity themselves, so no attached fragment is needed. It
     * clears the session once and does not finish the activity.
     */
    public void onClickLoginAsGuest(String tag, StartActivity act) {
        SharedPrefUtils.getInstance().clearSession(act);
        AuthService.getInstance().cleanUserProfile();
        CacheService.clearCache();
        SharedPreferences sp = act.getSharedPreferences("showtour", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("startat", "true");
        editor.commit();
        MainScenario.getInstance().createScenario(tag);
    }
}
