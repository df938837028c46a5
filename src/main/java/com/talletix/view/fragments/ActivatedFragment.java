/*
 * Shows one of three activation-progress screens, chosen in onCreateView from the "STEP_ACTIVATED"
 * string argument, by setting a title, a step number and which of several LinearLayout panels are
 * visible. Taps on add-library, add-membership and start-watching go to an ActivationDelegate
 * through getDelegate. getDelegate uses the delegate given to newInstance or, when that is null,
 * asks the hosting ActivationActivity for one. Each delegate call sits in a try/catch, so a null
 * delegate or a failing handler only prints a stack trace. showLoadingDialog and hideLoadingDialog
 * let callers wrap work in an indeterminate progress dialog.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.talletix.R;
import com.talletix.interfaces.delegate.ActivationDelegate;
import com.talletix.utils.GAnalytics;
import com.talletix.view.activities.ActivationActivity;

public class ActivatedFragment extends Fragment {

    /**
     * Set only by newInstance and not stored in the arguments Bundle, so a fragment that the
     * framework recreates through the no-arg constructor has null here until getDelegate recovers
     * one.
     */
    private ActivationDelegate activationDelegate;

    private TextView tvTitle;
    private TextView tvStepActivation;
    private TextView tvStartWatching;

    private LinearLayout libraryAddedView;
    private LinearLayout membershipAddedView;
    private LinearLayout addLibraryView;
    private LinearLayout addMembershipView;
    private LinearLayout llMembershipStatusLookupWithoutText;
    private TextView addLibraryLink;
    private TextView addMembershipLink;

    private ProgressDialog progressDialog;

    public static final ActivatedFragment newInstance(ActivationDelegate delegate) {
        ActivatedFragment f = new ActivatedFragment();
        f.activationDelegate = delegate;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activated, container, false);
        initView(view);

        // Without arguments no switch method runs and the panels keep the visibility set in the
        // inflated XML.
        if (getArguments() != null) {
            // When arguments exist they must carry this key, since equals is called on the value
            // directly; a value matching none of the three strings leaves the layout unchanged.
            String step = getArguments().getString("STEP_ACTIVATED");
            if (step.equals("SWITCH_ON_EMAIL_VERIFED_STATE")) {
                switchToEmailVerifiedState();
            } else if (step.equals("SWITCH_TO_LIBRARY_ADDED_STATE")) {
                switchToLibraryAddedState();
            } else if (step.equals("SWITCH_TO_MEMBERSHIP_ADDED_STATE")) {
                switchToMemebershipAddedState();
            }
        }

        return view;
    }

    private void initView(View view) {
        tvTitle = view.findViewById(R.id.tv_title);
        tvStepActivation = view.findViewById(R.id.tv_step_activation);
        tvStartWatching = view.findViewById(R.id.tv_start_watching);

        libraryAddedView = view.findViewById(R.id.ll_library_added);
        membershipAddedView = view.findViewById(R.id.ll_status_active);
        addLibraryView = view.findViewById(R.id.ll_library_not_added);
        addMembershipView = view.findViewById(R.id.ll_membership_status_lookup_inactive);
        llMembershipStatusLookupWithoutText = view.findViewById(R.id.ll_membership_status_lookup_without_text);
        addLibraryLink = view.findViewById(R.id.add_library_link_view);
        // The click reads getDelegate at click time rather than the field, so a delegate resolved
        // from the activity later is still used.
        addLibraryLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getDelegate().onAddLibraryClicked(ActivatedFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        addMembershipLink = view.findViewById(R.id.add_membership_link_view);
        addMembershipLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    getDelegate().onAddMembershipClicked(ActivatedFragment.this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Step 1: logs the sign-up event first, which needs the fragment attached to an activity. It
     * then shows the add-library panel and the text-less membership lookup panel and hides every
     * other panel, including the start-watching link.
     */
    private void switchToEmailVerifiedState() {
        // Google Analytics
        GAnalytics.getInstance(getActivity().getApplicationContext()).getDefaultTracker()
                .send(new HitBuilders.EventBuilder()
                        .setCategory("Sign up")
                        .setAction("Email is verified")
                        .build());

        tvTitle.setText(getResources().getString(R.string.great_start));
        tvStepActivation.setText("1");
        libraryAddedView.setVisibility(View.GONE);
        llMembershipStatusLookupWithoutText.setVisibility(View.VISIBLE);
        addMembershipView.setVisibility(View.GONE);
        membershipAddedView.setVisibility(View.GONE);
        addLibraryView.setVisibility(View.VISIBLE);
        tvStartWatching.setVisibility(View.GONE);
    }

    /**
     * Step 2: marks the library as added and offers the add-membership panel. It is public, but it
     * needs onCreateView to have run because it writes to view fields set in initView.
     */
    public void switchToLibraryAddedState() {
        tvTitle.setText(getResources().getString(R.string.we_are_almost_done));
        tvStepActivation.setText("2");
        libraryAddedView.setVisibility(View.VISIBLE);
        llMembershipStatusLookupWithoutText.setVisibility(View.GONE);
        addMembershipView.setVisibility(View.VISIBLE);
        addLibraryView.setVisibility(View.GONE);
        membershipAddedView.setVisibility(View.GONE);
        tvStartWatching.setVisibility(View.GONE);
    }

    /**
     * Step 3: both library and membership show as added, the add panels are hidden, and
     * start-watching is revealed as the way out of activation.
     */
    public void switchToMemebershipAddedState() {
        tvTitle.setText(getResources().getString(R.string.good_job));
        tvStepActivation.setText("3");
        addMembershipView.setVisibility(View.GONE);
        addLibraryView.setVisibility(View.GONE);
        libraryAddedView.setVisibility(View.VISIBLE);
        llMembershipStatusLookupWithoutText.setVisibility(View.GONE);
        membershipAddedView.setVisibility(View.VISIBLE);
        tvStartWatching.setVisibility(View.VISIBLE);
        // Wrapping the text in u tags makes Html.fromHtml return an underlined Spanned, so the
        // label reads like a link.
        String startWatching = "<u>" + getResources().getString(R.string.start_watching) + "</u>";
        Spanned htmlText = Html.fromHtml(startWatching);

        tvStartWatching.setText(htmlText);
        // Installed on each entry into this state, replacing any earlier listener; tapping ends
        // activation through the delegate's successActivation.
        tvStartWatching.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    getDelegate().successActivation();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each call creates and shows a new dialog and keeps only the latest one in progressDialog,
     * which is the one hideLoadingDialog can dismiss.
     */
    public void showLoadingDialog() {
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
    }

    public void hideLoadingDialog() {
        // Dismisses only while the dialog is showing and the activity is still attached and not
        // finishing, so a window that is being torn down is left alone.
        if (progressDialog != null && progressDialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
        }
    }

    private void updateDelegate() {
        if (getActivity() instanceof ActivationActivity) {
            this.activationDelegate = ((ActivationActivity) getActivity()).getActivationDelegate();
        }
    }

    /**
     * Lazily resolves the delegate and can still return null when the host is not an
     * ActivationActivity; callers reach it inside try/catch.
     */
    public ActivationDelegate getDelegate() {
        if (this.activationDelegate == null) {
            updateDelegate();
        }
        return activationDelegate;
    }

}
