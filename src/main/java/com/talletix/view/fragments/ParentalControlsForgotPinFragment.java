/*
 * Shows the forgot-PIN screen, whose one wired button closes it. newInstance stores a playback
 * delegate directly on the instance. onCreateView inflates the layout and reads an optional
 * NID_EXTRA argument. The OK button leads to onCancel, which removes this fragment from its
 * manager and then pops the activity's back stack. The link helper picks a staging or production
 * address from the build flag and hands it to any app that can view it.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talletix.BuildConfig;
import com.talletix.R;
import com.talletix.interfaces.delegate.VideoPlayDelegate;

public class ParentalControlsForgotPinFragment extends Fragment {

    private VideoPlayDelegate videoPlayDelegate;
    private String nid;
    private Button cancel;
    private Button visit;

    public static final ParentalControlsForgotPinFragment newInstance(VideoPlayDelegate videoPlayDelegate){
        ParentalControlsForgotPinFragment forgotPinFragment = new ParentalControlsForgotPinFragment();
        forgotPinFragment.videoPlayDelegate = videoPlayDelegate;
        return forgotPinFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_parental_controls_forgot_pin, container, false);

        initView(view);

        if (getArguments() != null) {
            nid = getArguments().getString("NID_EXTRA");
        }

        return view;
    }

    private void initView(View view){

        cancel = (Button) view.findViewById(R.id.forgot_pin_ok);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancel();
            }
        });
    }


    private void onCancel(){
        FragmentManager manager = getFragmentManager();
        // The lookup finds this fragment only if it was added with its class name as the tag;
        // otherwise frag is null and only the back-stack pop below closes the screen.
        Fragment frag = manager.findFragmentByTag(this.getClass().getName());
        if (frag != null) {
            manager.beginTransaction().remove(frag).commit();
        }
        getActivity().getFragmentManager().popBackStack();
    }


    private void visitWebSite(){
        try {

            String url = "";
            // BuildConfig.PROD is fixed at build time, so a given build always opens the same one
            // of the two addresses.
            if (!BuildConfig.PROD) {
                url = "http://stage.video-library.example/parentalcontrols";
            } else {
                url = "http://video-library.example/parentalcontrols";
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            getActivity().startActivity(intent);
        } catch (Exception e) {
            // If no installed app can open the link, startActivity throws and the error is only
            // printed.
            e.printStackTrace();
        }
    }

}
