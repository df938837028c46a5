/*
 * Lists the playing video's caption languages and reports the user's pick to the
 * VideoPlayDelegate. newInstance stores the delegate and writes the current selection into a
 * static field shared by every instance; onCreateView binds the views, reads the NID_EXTRA
 * argument and builds the adapter from the delegate's caption map. A tap maps the row position to
 * the CaptionModel with a matching pos, saves the choice per video and as a default in
 * CURRENT_STATUS, switches captions on or off through the delegate, and closes the screen with a
 * back press.
 */
package com.talletix.view.fragments;

import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.talletix.R;
import com.talletix.interfaces.delegate.VideoPlayDelegate;
import com.talletix.models.CaptionModel;
import com.talletix.view.adapters.SettingsVideoAdapter;

public class SettingsVideoFragment extends Fragment {
    private ListView lvCaption;
    private SettingsVideoAdapter settingsVideoAdapter;

    /**
     * Outcome codes for returnedResult. chooseResult is static, so the last outcome carries over
     * to new instances, and NON_SELECT is only its starting value.
     */
    private static final int NON_SELECT = 1;
    private static final int SELECTED_CAPTION = 2;
    private static final int UN_SELECTED_CAPTION = 3;

    private ImageView imgcloseCaption;

    /**
     * Public and static, so every instance shares it; holds the trimmed, lowercased caption name,
     * with "off" meaning no captions.
     */
    public static String mSelectedItem = "off";

    private static int chooseResult = NON_SELECT;

    private String nid;
    private String urlWebvtt;
    private String name;

    private VideoPlayDelegate videoPlayDelegate;

    public static final SettingsVideoFragment newInstance(VideoPlayDelegate delegate, String mSelectedItem) {
        SettingsVideoFragment f = new SettingsVideoFragment();
        f.videoPlayDelegate = delegate;
        SettingsVideoFragment.mSelectedItem = mSelectedItem;
        return f;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_settings_video, container, false);
        initView(rootView);
        // nid is read after initView but before buildAdapter, which passes it on. Without
        // arguments it stays null and the saved key becomes "lang_null".
        if(getArguments() != null){
            nid = getArguments().getString("NID_EXTRA");
        }
        buildAdapter();
        return rootView;
    }

    private void initView(View rootView) {
        // Clearing FLAG_FULLSCREEN shows the status bar while this screen is open.
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        lvCaption = (ListView) rootView.findViewById(R.id.lv_caption);
        lvCaption.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedCaptions(position);
            }

        });

        imgcloseCaption = (ImageView) rootView.findViewById(R.id.img_close_caption);
        imgcloseCaption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });

    }

    private void selectedCaptions(int position){
        CaptionModel captionModel = null;
        if(videoPlayDelegate != null) {
            // Matches on each model's getPos rather than on map iteration order, and the first
            // match wins; with no match or no delegate, the method returns and nothing is saved.
            for (CaptionModel item : videoPlayDelegate.getCaptionList().values()) {
                if (item.getPos() == position) {
                    captionModel = item;
                    break;
                }
            }
        }
        if(captionModel == null) return;
        // Normalized so it matches the "off" checks below; for example, " English " becomes
        // "english".
        mSelectedItem = captionModel.getName().trim().toLowerCase();
        SharedPreferences prefs = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("lang_" + nid, mSelectedItem);
        // lang_default changes only for a real language, so turning captions off for one video
        // keeps the previous default for the others.
        if(!mSelectedItem.equals("off")){
            editor.putString("lang_default", mSelectedItem);
        }
        editor.commit();

        Log.d("TALLETIX_APP_ANDROID", "index " + chooseResult);
        // Refreshes the list so the rows redraw after the shared selection has changed.
        settingsVideoAdapter.notifyDataSetChanged();

        if ((mSelectedItem != null) && (!mSelectedItem.equals("")) && !mSelectedItem.equals("off")) {
            chooseResult = SELECTED_CAPTION;
            urlWebvtt = captionModel.getUrlWebvtt();
            name = captionModel.getLanguage();
        } else {
            chooseResult = UN_SELECTED_CAPTION;
            urlWebvtt = null;
            name = null;
        }
        returnedResult();
    }

    private void returnedResult(){
        Log.d("TALLETIX_APP_ANDROID", "index " + chooseResult);
        switch (chooseResult) {
            case NON_SELECT:
                videoPlayDelegate.hideSettings();
                break;
            case SELECTED_CAPTION:
                videoPlayDelegate.turnOnCaption(urlWebvtt,mSelectedItem);
                break;
            case UN_SELECTED_CAPTION:
                videoPlayDelegate.turnOffCaption();
                break;
        }
        // Every outcome, including an unmatched code, ends by closing this screen through the
        // activity's back handling.
        getActivity().onBackPressed();
    }

    /**
     * Constructs the {@link android.widget.ListAdapter} which adapts captions to entries.
     */
    private void buildAdapter() {
        try {
            if(videoPlayDelegate != null && videoPlayDelegate.getCaptionList() != null) {
                settingsVideoAdapter = new SettingsVideoAdapter(getActivity(), videoPlayDelegate.getCaptionList().values(), nid);
                lvCaption.setAdapter(settingsVideoAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
