/*
 * Shows a thank-you screen. onCreateView inflates fragment_thanks, binds the text views, then
 * fills in the user's first name and email from the arguments bundle. Tapping the underlined
 * resend link calls emailResend on the activation delegate.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.interfaces.delegate.ActivationDelegate;

public class ThanksFragment extends Fragment {

    private TextView tvUserName;
    private TextView tvResendEmail;
    private TextView tvEmail;
    private ActivationDelegate activationDelegate;

    public static final ThanksFragment newInstance(final ActivationDelegate activationDelegate) {
        final ThanksFragment fragment = new ThanksFragment();
        fragment.activationDelegate = activationDelegate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_thanks, container, false);
        initView(view);
        // Must run after initView, because it writes into the text views bound there.
        getDataBundle();
        return view;
    }

    private void initView(View view) {
        tvUserName = (TextView) view.findViewById(R.id.tv_name_user);
        tvResendEmail = (TextView) view.findViewById(R.id.tv_resend_email);
        // Wrapping the string in u tags makes the resend link render underlined.
        final Spanned spanned = Html.fromHtml("<u>" + getResources().getString(R.string.i_havent_received_it_please_resend_email) + "</u>");
        tvResendEmail.setText(spanned);
        tvEmail = (TextView) view.findViewById(R.id.tv_email);

        tvResendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(activationDelegate != null)
                    activationDelegate.emailResend();
            }
        });
    }

    private void getDataBundle() {
        Bundle bundle;
        // Without arguments, both views keep their layout text. A missing key makes getString
        // return null, and setText(null) leaves that view empty.
        if (getArguments() != null) {
            bundle = getArguments();
            tvUserName.setText(bundle.getString("USER_FIRSTNAME_EXTRA"));
            tvEmail.setText(bundle.getString("USER_EMAIL_EXTRA"));
        }
    }

}
