/*
 * Shows the screen that follows a successful activation. Its feature rows depend on whether a
 * library was added with credentials, and each start button calls the delegate's
 * successActivation. newInstance stores the delegate, the host activity and the credential flag.
 * onCreate reloads the flag from the arguments and, if the activity or delegate is missing, takes
 * them from the host. onCreateView inflates and binds the views in getLayoutResource, then clears
 * the toolbar title in initView. On tablets one inflated view holds both a portrait and a
 * landscape copy of the layout, and only the copy for the current orientation is visible.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.interfaces.delegate.ActivationDelegate;
import com.talletix.utils.AuthService;
import com.talletix.view.activities.ActivationActivity;

/**
 * A fragment gets user start watching to enjoy the service.
 */
public class ActivatedStartWatchingFragment extends Fragment {

    /**
     * Host activity, used to clear the toolbar title and, after recreation, to supply the
     * delegate. It stays null when the host is not an ActivationActivity, and initView then skips
     * the title.
     */
    protected ActivationActivity activationActivity;

    protected View view;

    /**
     * The landscape button, like every field ending in L, is looked up only when isTablet is true
     * and stays null on other devices.
     */
    protected Button btnStartWatching, btnStartWatchingL;

    // controller object
    protected ActivationDelegate activationDelegate;

    //Linear Layout portrait
    protected LinearLayout llUnlimitedAccess, llUpToFilm, llThreeDays, llPlayCredit, llAnyDevice;

    //Linear layout landscape
    protected LinearLayout llUnlimitedAccessL, llUpToFilmL, llThreeDaysL, llPlayCreditL, llAnyDeviceL;

    //landscape rl Layout
    private RelativeLayout rlMainLandscope;

    //portrait rl Layout
    private RelativeLayout rlMainPortrait;

    /**
     * Receive the text "Up to N films per month" when the credit count is known; otherwise they
     * keep the text from the layout.
     */
    protected TextView tvFilmsForMonth, tvFilmsForMonthL;

    // boolean is added with credential
    private boolean isCredentialInputed = false;

    /**
     * Read from the isTablet boolean resource in getLayoutResource; it decides whether the
     * landscape copies are bound, shown and updated.
     */
    private boolean isTablet = false;

    /**
     * Bundle key for the credential flag, so a recreated fragment keeps the same row selection.
     */
    private static final String ARG_IS_ADDED = "is_added";

    /**
     * Get new instance of the fragment
     *
     * @param delegate activation controller
     * @param activationActivity host activity
     * @param isAdded whether a library was added with credentials
     * @return ActivatedStartWatchingFragment
     */
    public static final ActivatedStartWatchingFragment newInstance(ActivationDelegate delegate, ActivationActivity activationActivity, Boolean isAdded) {
        // The delegate is set directly; a copy the framework recreates from the empty
        // constructor keeps the credential flag in the arguments Bundle and takes the activity,
        // and its delegate, from the host in onCreate.
        final ActivatedStartWatchingFragment fragment = new ActivatedStartWatchingFragment();
        fragment.activationDelegate = delegate;
        fragment.activationActivity = activationActivity;
        fragment.isCredentialInputed = isAdded;
        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_ADDED, isAdded);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments take precedence over the field set in newInstance; the value is the same
        // on first creation and is the only source after recreation, defaulting to false.
        if (getArguments() != null) {
            isCredentialInputed = getArguments().getBoolean(ARG_IS_ADDED, false);
        }
        // The instanceof check also rejects a null activity, so the field stays null when the
        // fragment is detached or hosted elsewhere.
        if (activationActivity == null && getActivity() instanceof ActivationActivity) {
            activationActivity = (ActivationActivity) getActivity();
        }
        // The host's delegate is used only when none was injected.
        if (activationDelegate == null && activationActivity != null) {
            activationDelegate = activationActivity.getActivationDelegate();
        }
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
     * @param inflater for view
     * @param container for view
     * @return fragment view for bind in UI thread
     */
    protected View getLayoutResource(final LayoutInflater inflater, final ViewGroup container) {
        // attachToRoot is false because the framework attaches the view returned from
        // onCreateView.
        view = inflater.inflate(R.layout.fragment_congrats, container, false);

        //portrait
        rlMainPortrait = view.findViewById(R.id.rl_main_port);
        llUnlimitedAccess = view.findViewById(R.id.ll_unlimited_access);
        llUpToFilm = view.findViewById(R.id.ll_up_to_film);
        llThreeDays = view.findViewById(R.id.ll_each_film);
        llPlayCredit = view.findViewById(R.id.ll_play_credit);
        llAnyDevice = view.findViewById(R.id.ll_any_device);
        tvFilmsForMonth = view.findViewById(R.id.tv_films_for_month);
        btnStartWatching = view.findViewById(R.id.btn_start_watch);
        btnStartWatching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If activationDelegate is null or successActivation throws, the exception is
                // printed and the click has no further effect.
                try {
                    activationDelegate.successActivation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Phones skip the whole landscape block, so only the portrait rows and button are bound
        // there.
        isTablet = getResources().getBoolean(R.bool.isTablet);
        if (isTablet) {
            //landscape
            rlMainLandscope = view.findViewById(R.id.rl_main_land);
            llUnlimitedAccessL = view.findViewById(R.id.ll_unlimited_access_l);
            llUpToFilmL = view.findViewById(R.id.ll_up_to_film_l);
            llThreeDaysL = view.findViewById(R.id.ll_each_film_l);
            llPlayCreditL = view.findViewById(R.id.ll_play_credit_l);
            llAnyDeviceL = view.findViewById(R.id.ll_any_device_l);
            tvFilmsForMonthL = view.findViewById(R.id.tv_films_for_month_l);
            btnStartWatchingL = view.findViewById(R.id.btn_start_watch_l);
            btnStartWatchingL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        activationDelegate.successActivation();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Picks the visible copy from the orientation current at inflation time;
            // onConfigurationChanged handles later changes.
            if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rlMainLandscope.setVisibility(View.VISIBLE);
                rlMainPortrait.setVisibility(View.GONE);

            } else {
                rlMainLandscope.setVisibility(View.GONE);
                rlMainPortrait.setVisibility(View.VISIBLE);
            }
        }

        // Must run after the lookups above, because both branches set visibility on the rows just
        // found.
        if (isCredentialInputed) {
            updateAddingLibraryWithCredential();
        } else {
            updateAddingUniversity();
        }
        return view;
    }

    // update university land portrait
    private void updateAddingUniversity() {
        // Without credentials, only the unlimited-access and any-device rows are shown.
        llUnlimitedAccess.setVisibility(View.VISIBLE);
        llUpToFilm.setVisibility(View.GONE);
        llThreeDays.setVisibility(View.GONE);
        llPlayCredit.setVisibility(View.GONE);
        llAnyDevice.setVisibility(View.VISIBLE);

        if (isTablet) {
            llUnlimitedAccessL.setVisibility(View.VISIBLE);
            llUpToFilmL.setVisibility(View.GONE);
            llThreeDaysL.setVisibility(View.GONE);
            llPlayCreditL.setVisibility(View.GONE);
            llAnyDeviceL.setVisibility(View.VISIBLE);
        }
    }

    // update library activating with credential land portrait
    private void updateAddingLibraryWithCredential() {
        // With credentials, the unlimited-access row is hidden and the film limit, three-day,
        // play-credit and any-device rows are shown.
        llUnlimitedAccess.setVisibility(View.GONE);
        llUpToFilm.setVisibility(View.VISIBLE);
        llThreeDays.setVisibility(View.VISIBLE);
        llPlayCredit.setVisibility(View.VISIBLE);
        llAnyDevice.setVisibility(View.VISIBLE);
        // The credit count comes from the AuthService singleton; for example, 5 produces "Up to 5
        // films per month", and null leaves the text unchanged.
        Integer cred = AuthService.getInstance().getCreditsAvailable();
        if (cred != null) {
            tvFilmsForMonth.setText("Up to " + cred.toString() + " films per month");
        }

        // The landscape copy mirrors the portrait rows so that switching orientation shows the
        // same content.
        if (isTablet) {
            llUnlimitedAccessL.setVisibility(View.GONE);
            llUpToFilmL.setVisibility(View.VISIBLE);
            llThreeDaysL.setVisibility(View.VISIBLE);
            llPlayCreditL.setVisibility(View.VISIBLE);
            llAnyDeviceL.setVisibility(View.VISIBLE);

            if (cred != null) {
                tvFilmsForMonthL.setText("Up to " + cred.toString() + " films per month");
            }
        }
    }

    /**
     * Initialize fragment ui and action listeners
     *
     * @param view fragment view
     * @return fragment view for bind in UI thread
     */
    protected View initView(final View view) {
        if (activationActivity != null) {
            // Clears the host toolbar title while this screen is showing.
            activationActivity.setTvTitleToolbar("");
        }
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            // On phones rlMainLandscope is null, so the first setVisibility throws a
            // NullPointerException, which is printed and leaves the layout unchanged. Orientations
            // other than landscape and portrait change nothing.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                rlMainLandscope.setVisibility(View.VISIBLE);
                rlMainPortrait.setVisibility(View.GONE);
            } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                rlMainLandscope.setVisibility(View.GONE);
                rlMainPortrait.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
