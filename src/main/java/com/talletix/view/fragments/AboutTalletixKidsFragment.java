/*
 * Shows a static about screen from a layout and sets the main toolbar through a HomeDelegate. The
 * delegate comes from newInstance or, when that is null, from the hosting MainActivity through
 * getDelegate, so a fragment re-created without the factory still finds one.
 */
package com.talletix.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletix.R;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.view.activities.MainActivity;

public class AboutTalletixKidsFragment extends BaseFragment {

    private HomeDelegate homeDelegate;

    public static final AboutTalletixKidsFragment newInstance(HomeDelegate homeDelegate) {
        AboutTalletixKidsFragment aboutTalletixKidsFragment = new AboutTalletixKidsFragment();
        aboutTalletixKidsFragment.homeDelegate = homeDelegate;
        return aboutTalletixKidsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about_talletix_kids, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            getDelegate().createToolbar("TOOLBAR_VIDEO_QUALITY", getString(R.string.about_kkids));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When the host is not a MainActivity, homeDelegate stays null, so the toolbar calls in
     * onResume and updateTitleBar throw inside their try blocks and only print the trace.
     */
    private void updateDelegate() {
        if (getActivity() instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) getActivity();
            homeDelegate = mainActivity.getHomeDelegate();
        }
    }

    public HomeDelegate getDelegate() {
        // Looks up the activity's delegate only when none is held, so one passed to newInstance is
        // kept.
        if (null == homeDelegate) {
            updateDelegate();
        }
        return homeDelegate;
    }

    @Override
    public void updateTitleBar() {

        try {
            getDelegate().createToolbar("TOOLBAR_VIDEO_QUALITY", getString(R.string.about_kkids));

        } catch (Exception e) {
            e.printStackTrace();
        }
        ((MainActivity) getActivity()).updateSettingToolbar();
    }
}
