package com.talletix.view.fragments;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.res.Configuration;
import android.os.Build;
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

/**
 * Full-screen welcome popup for the kids mode. Both buttons close it by sending a back press to
 * the host activity. The dismiss button is shown only when the popup was created with
 * isComingFromSearch set. Pressing it also tells the home delegate not to show the popup again. On
 * an orientation change the fragment is detached and re-attached, which inflates the layout again.
 */
public class KKidsPopupFragment extends Fragment {

    private View popupView;
    private HomeDelegate homeDelegate;
    private StartActivity startActivity;
    private PopupWindow popupWindow;
    private OnboardingEndFragment endFragment;

    private Boolean isComingFromSearch = false;

    /**
     * Leaves isComingFromSearch false, so the dismiss button stays hidden and the delegate is
     * never read.
     */
    public static KKidsPopupFragment newInstance(HomeDelegate delegate) {
        KKidsPopupFragment popupFragment = new KKidsPopupFragment();
        popupFragment.homeDelegate = delegate;
        return popupFragment;
    }

    public static KKidsPopupFragment newInstance(HomeDelegate delegate, Boolean isComingFromSearch) {
        KKidsPopupFragment popupFragment = new KKidsPopupFragment();
        popupFragment.homeDelegate = delegate;
        popupFragment.isComingFromSearch = isComingFromSearch;
        return popupFragment;
    }

    /**
     * With no delegate stored, this instance only works because the dismiss path, the sole user of
     * homeDelegate, is off by default.
     */
    public static KKidsPopupFragment newInstance() {
        KKidsPopupFragment popupFragment = new KKidsPopupFragment();
       return popupFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        popupView = inflater.inflate(R.layout.talletix_kids_welcome_popup, container, false);

        initView(popupView);

        return popupView;
    }

    /**
     * Enter to Talletix Kids button
     * Dismiss button
     */
    private void initView(View itemView) {
        super.onStart();
        popupWindow = new PopupWindow(itemView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        //Enter Talletix Kids Button
        ButtonViewAvenirNextLtProMedium btnEnterKKids = (ButtonViewAvenirNextLtProMedium) itemView.findViewById(R.id.btn_enter_kkids);
        btnEnterKKids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing is done through the activity's back handling instead of removing the
                // fragment directly.
                getActivity().onBackPressed();
            }
        });

        //Dismiss button
        ButtonViewAvenirNextLtProMedium btnDismissKids = (ButtonViewAvenirNextLtProMedium) itemView.findViewById(R.id.btn_dimiss_kids);
        // Only the two-argument factory can make this true, and that factory also sets
        // homeDelegate, so the click handler below has a delegate to call.
        if (isComingFromSearch) {
            btnDismissKids.setVisibility(View.VISIBLE);
            btnDismissKids.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    homeDelegate.setDontShowAgain(true);
                    getActivity().onBackPressed();
                }
            });
        } else {
            // INVISIBLE keeps the button's space in the layout, so the enter button keeps its
            // position whether or not dismiss is offered.
            btnDismissKids.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Detaching and attaching the same fragment destroys and recreates its view, so
        // onCreateView inflates the popup again for the new orientation. setReorderingAllowed
        // needs API 26, hence the version check.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            try {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                if (Build.VERSION.SDK_INT >= 26) {
                    ft.setReorderingAllowed(false);
                }
                ft.detach(this).attach(this).commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
