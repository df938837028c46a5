/*
 * Parental control settings screen that inflates its layout and keeps the toolbar title current.
 * It gets the toolbar through a HomeDelegate that is either passed in or fetched lazily from
 * MainActivity.
 */
package com.talletix.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletix.R;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.view.activities.MainActivity;

public class ParentalControlSettingsFragment extends BaseFragment {
    private HomeDelegate homeDelegate;

    public final static ParentalControlSettingsFragment newInstance(HomeDelegate homeDelegate)
    {
        ParentalControlSettingsFragment fragment = new ParentalControlSettingsFragment();
        // The delegate is set on the instance rather than through arguments; if it is missing
        // later, getDelegate asks MainActivity for it.
        fragment.homeDelegate = homeDelegate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_parental_control_settings, container, false);
        return view;
    }

    /**
     * The toolbar is rebuilt on every resume, so coming back to this screen restores its title; a
     * null delegate only prints a stack trace.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        try {
            getDelegate().createToolbar("TOOLBAR_VIDEO_QUALITY", getString(R.string.parental_control));
        }
        catch (Exception  e) {
            e.printStackTrace();
        }
    }

    private void updateDelegate()
    {
        if (getActivity() instanceof MainActivity)
        {
            MainActivity a = (MainActivity) getActivity();
            homeDelegate = a.getHomeDelegate();
        }
    }

    public HomeDelegate getDelegate()
    {
        if (homeDelegate == null)
        {
            updateDelegate();
        }
        return homeDelegate;
    }

    /**
     * Unlike the toolbar call, the cast below sits outside the try block, so this method requires
     * the host to be a MainActivity.
     */
    @Override
    public void updateTitleBar(){
        try {
            getDelegate().createToolbar("TOOLBAR_VIDEO_QUALITY", getString(R.string.parental_control));
        }
        catch (Exception  e) {
            e.printStackTrace();
        }
        ((MainActivity)getActivity()).updateSettingToolbar();
    }
}
