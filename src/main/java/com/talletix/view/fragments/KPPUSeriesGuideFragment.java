/*
 * Full-screen guide popup for the pay-per-use series. Its one button closes it by sending a back
 * press to the host activity. Three factories store either a home delegate with the home fragment,
 * an onboarding end fragment with the start activity, or nothing. Inflating and wiring the view do
 * not read any of those stored references.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talletix.R;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.view.activities.StartActivity;
import com.talletix.view.fonts.ButtonViewAvenirNextLtProMedium;

public class KPPUSeriesGuideFragment extends Fragment {

    private View popupView;
    private HomeDelegate homeDelegate;
    private StartActivity startActivity;
    private PopupWindow popupWindow;
    private OnboardingEndFragment endFragment;

    private HomeFragment homeFragment;

    /**
     * Used from the home flow; keeps the delegate and the home fragment that opened the guide.
     */
    public static KPPUSeriesGuideFragment newInstance(HomeDelegate delegate, HomeFragment homeFragment) {
        KPPUSeriesGuideFragment popupFragment = new KPPUSeriesGuideFragment();
        popupFragment.homeDelegate = delegate;
        popupFragment.homeFragment = homeFragment;
        return popupFragment;
    }

    /**
     * Used from the onboarding flow; keeps the end fragment and start activity instead of a home
     * delegate.
     */
    public static KPPUSeriesGuideFragment newInstance(OnboardingEndFragment endFragment, StartActivity startActivity) {
        KPPUSeriesGuideFragment popupFragment = new KPPUSeriesGuideFragment();
        popupFragment.endFragment = endFragment;
        popupFragment.startActivity = startActivity;
        return popupFragment;
    }

    public static KPPUSeriesGuideFragment newInstance() {
        KPPUSeriesGuideFragment popupFragment = new KPPUSeriesGuideFragment();
       return popupFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        popupView = inflater.inflate(R.layout.talletix_ppuseries_guide, container, false);

        initView(popupView);

        return popupView;
    }

    /**
     * Watch PPU Series button
     */
    private void initView(View itemView) {
        super.onStart();
        popupWindow = new PopupWindow(itemView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //Watch PPU Series Button
        ButtonViewAvenirNextLtProMedium btnWatchPPU = (ButtonViewAvenirNextLtProMedium) itemView.findViewById(R.id.btn_watch_ppu);
        // The only action is a back press, so whatever screen was under the guide is shown again.
        btnWatchPPU.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
    }

}
