/*
 * Lets the user choose between automatic and basic video quality. The choice is held by the
 * VideoQualityUtil singleton. onCreateView reads it to show the matching checkmark, and each row
 * click swaps the checkmarks and stores the new choice. The toolbar is built through a
 * HomeDelegate, which is fetched from MainActivity when none was supplied.
 */
package com.talletix.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talletix.R;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.utils.VideoQualityUtil;
import com.talletix.view.activities.MainActivity;

public class VideoQualityFragment extends BaseFragment {

    private HomeDelegate homeDelegate;

    public static final VideoQualityFragment newInstance(final HomeDelegate homeDelegate) {
        final VideoQualityFragment fragment = new VideoQualityFragment();
        fragment.homeDelegate = homeDelegate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_quality, container, false);

        RelativeLayout autoLayout = (RelativeLayout) view.findViewById(R.id.rl_auto);
        RelativeLayout basicLayout = (RelativeLayout) view.findViewById(R.id.rl_basic);

        final ImageView img_auto_done = (ImageView) view.findViewById(R.id.img_auto_done);
        final ImageView img_basic_done = (ImageView) view.findViewById(R.id.img_basic_done);

        // Exactly one checkmark is visible at a time, picked from the currently stored setting.
        if (VideoQualityUtil.getInstance().isAutoQuality()) {
            img_auto_done.setVisibility(View.VISIBLE);
            img_basic_done.setVisibility(View.GONE);
        } else {
            img_auto_done.setVisibility(View.GONE);
            img_basic_done.setVisibility(View.VISIBLE);
        }

        // The checkmark views are final locals so these listeners can reach them; the UI changes
        // before the setting is saved.
        autoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_auto_done.setVisibility(View.VISIBLE);
                img_basic_done.setVisibility(View.GONE);
                VideoQualityUtil.getInstance().setAutoQuality();
            }
        });

        basicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                img_auto_done.setVisibility(View.GONE);
                img_basic_done.setVisibility(View.VISIBLE);
                VideoQualityUtil.getInstance().setBaseQuality();
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // If getDelegate returns null because the host is not MainActivity, the resulting
            // exception is caught and printed, and the toolbar stays as it was.
            getDelegate().createToolbar("TOOLBAR_VIDEO_QUALITY", getString(R.string.video_quality));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void updateDelegate() {
        if (getActivity() instanceof MainActivity)
            homeDelegate = ((MainActivity) getActivity()).getHomeDelegate();
    }

    /**
     * Returns the delegate from newInstance. If none was set, it is fetched from the hosting
     * MainActivity on first use; with any other host it stays null.
     */
    public HomeDelegate getDelegate() {
        if (homeDelegate == null)
            updateDelegate();
        return homeDelegate;
    }

    /**
     * Builds the same toolbar as onResume. The settings-toolbar update that follows sits outside
     * the try and casts getActivity, so the host must be a MainActivity.
     */
    @Override
    public void updateTitleBar() {
        try {
            getDelegate().createToolbar("TOOLBAR_VIDEO_QUALITY", getString(R.string.video_quality));
        } catch (Exception e) {
            e.printStackTrace();
        }
        ((MainActivity) getActivity()).updateSettingToolbar();
    }
}
