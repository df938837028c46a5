/*
 * Onboarding greeting page that, on tablets, switches its background between landscape and
 * portrait drawables at creation and on configuration changes.
 */
package com.talletix.view.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.talletix.R;

public class OnboardingGreetingFragment extends Fragment {
    private RelativeLayout layout;

    /**
     * Puts the tag in the arguments under "ONBOARDING_TAG"; nothing in this class reads it.
     */
    public static OnboardingGreetingFragment newInstance(String tag) {
        OnboardingGreetingFragment fragment = new OnboardingGreetingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ONBOARDING_TAG", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_onboarding_greeting, container, false);

        try {
            // layout is looked up only when the isTablet resource is true. On other devices it
            // stays null, so the landscape call below and every call in onConfigurationChanged
            // throw and are caught, and the inflated background stays.
            if (getResources()
                    .getBoolean(R.bool.isTablet)) {
                layout = (RelativeLayout) view.findViewById(R.id.lvLayout);
            }

            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.and_bckgnd_01_hor));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Landscape and portrait each get their own drawable; any other orientation leaves the
            // background unchanged.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.and_bckgnd_01_hor));
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.backg_onboarding_greeting_tab));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
