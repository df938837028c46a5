/*
 * Shows one onboarding page and picks its background by screen orientation, both when the view is
 * created and when the configuration changes while the fragment is alive.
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

public class OnboardingDescFragment extends Fragment {
    private RelativeLayout layout;

    /**
     * Stores the tag under "ONBOARDING_TAG" in the arguments, which survive recreation; nothing in
     * this class reads it back.
     */
    public static OnboardingDescFragment newInstance(String tag) {
        OnboardingDescFragment fragment = new OnboardingDescFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ONBOARDING_TAG", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_onboarding_desc, container, false);

        layout = (RelativeLayout) view.findViewById(R.id.lvLayout);
        // Only landscape gets a new background at creation; portrait keeps the inflated one.
        if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layout.setBackground(getActivity().getResources().getDrawable(R.drawable.and_bckgnd_02_hor));
        }

        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // Landscape and portrait each get their own drawable; any other orientation value
            // leaves the background as it is.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.and_bckgnd_02_hor));
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layout.setBackground(getActivity().getResources().getDrawable(R.drawable.backg_onboarding_desc_tab));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
