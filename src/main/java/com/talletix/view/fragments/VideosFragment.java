/*
 * Base fragment for a list of videos. onCreateView registers the fragment with the shared
 * RefreshService for progress updates, lets the subclass inflate the layout, then binds the
 * loader, count label and list and sets the list up. onDestroy removes the registration. Subclass
 * layouts must contain pb_loader, tv_videos_amount and rv_videos.
 */
package com.talletix.view.fragments;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.interfaces.listeners.VideoClick;
import com.talletix.models.VideoModel;
import com.talletix.utils.RefreshService;
import com.talletix.view.WrapContentLinearLayoutManager;
import com.talletix.view.listener.RefreshProgressBarListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public abstract class VideosFragment extends BaseFragment implements VideoClick, RefreshProgressBarListener {
    protected HomeDelegate homeDelegate;
    protected List<VideoModel> videosList;
    protected TextView tvVideosAmount;
    protected RecyclerView rvShelfVideos;
    protected ProgressBar pbLoader;
    protected VideoDelegate videoDelegate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RefreshService.getInstance().addProgressUpdateListener(this);

        // A retained fragment is not destroyed on configuration changes, so onDestroy and its
        // listener removal run when the fragment is finally removed.
        setRetainInstance(true);
        View view = getLayoutResource(inflater, container);

        return initView(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RefreshService.getInstance().removeProgressUpdateListener(this);
    }

    /**
     * Returns the same view it was given, after binding the widgets.
     */
    protected View initView(View view) {
        pbLoader = (ProgressBar) view.findViewById(R.id.pb_loader);
        // MULTIPLY with gray darkens the spinner's indeterminate drawable.
        pbLoader.getIndeterminateDrawable().setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
        tvVideosAmount = (TextView) view.findViewById(R.id.tv_videos_amount);
        rvShelfVideos = (RecyclerView) view.findViewById(R.id.rv_videos);

        initRecyclerView(view);
        initCastMiniHiddenView(view);
        return view;
    }

    private void initRecyclerView(View view) {
        rvShelfVideos = (RecyclerView) view.findViewById(R.id.rv_videos);

        WrapContentLinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        rvShelfVideos.setLayoutManager(linearLayoutManager);
        rvShelfVideos.setItemAnimator(new DefaultItemAnimator());
        // Each row gets a divider below it, with its thickness and both side margins taken from
        // dimension resources.
        rvShelfVideos.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity())
                        .color(getResources().getColor(R.color.color_1a1a1a))
                        .sizeResId(R.dimen.dimen9)
                        .marginResId(R.dimen.dimen5, R.dimen.dimen5)
                        .build());
    }

    /**
     * Must inflate and return the root view; if an id used by initView is missing, findViewById
     * returns null and initView throws NullPointerException.
     */
    protected abstract View getLayoutResource(LayoutInflater inflater, ViewGroup container);
}
