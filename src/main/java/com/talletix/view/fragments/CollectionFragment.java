package com.talletix.view.fragments;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.models.TokenModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.AuthService;
import com.talletix.utils.RefreshService;
import com.talletix.view.WrapContentLinearLayoutManager;
import com.talletix.view.adapters.CollectionListAdapter;
import com.talletix.view.listener.EndlessScrollListener;
import com.talletix.view.listener.OnCreditsChangedListener;
import com.talletix.view.listener.UpdateVideoView;

import java.util.List;

/**
 * Used to represent collection and all videos in the group.
 */
public abstract class CollectionFragment extends AboutTheMovieFragment implements OnCreditsChangedListener, UpdateVideoView {

    // data list videos
    protected List<VideoModel> videosList;

    // rv videos
    protected RecyclerView rvVideos;

    //adapter list
    protected CollectionListAdapter listAdapter;

    // boolean to flag download more data when data set changed
    protected boolean isCanDownloadMore = true;

    // boorlean to refresh data
    protected boolean isRefresData = false;

    //progress bar
    protected ProgressBar pbLoader;

    //position list
    protected int position;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return initView(getLayoutResource(inflater, container));
    }

    /**
     * Refresh list adapter when download data on UI thread
     * download more data
     *
     * @param videosList list of video model
     */
    public void onSuccess(List<VideoModel> videosList) {
        // if download count < page size must stop download action
        isCanDownloadMore = videosList.size() >= 100;
        // refresh list adapter
        if (listAdapter != null && listAdapter.isLoading()) {
            // While the loading indicator is shown the result is a further page. It is appended
            // and refresh handling is skipped.
            listAdapter.addVideos(videosList);
            return;
        }
        // The first result creates the adapter and replaces the layout manager set in
        // initRecyclerView. The scroll listener is added only here, so it is attached once.
        if (listAdapter == null) {
            pbLoader.setVisibility(View.GONE);
            listAdapter = initAdapter(videosList);
            WrapContentLinearLayoutManager llm = new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            rvVideos.setLayoutManager(llm);
            rvVideos.setAdapter(listAdapter);
            rvVideos.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) rvVideos.getLayoutManager()) {

                @Override
                protected void onPositionChanged(int firstVisibleItemPos, RecyclerView recyclerView) {
                    position = firstVisibleItemPos;
                }

                @Override
                protected boolean getIsLoading() {
                    return listAdapter.isLoading();
                }

                // Left empty because the loading state is read from the adapter.
                @Override
                protected void setIsLoading(Boolean isLoading) {
                }

                @Override
                protected void onScrolledToTheEnd() {
                    // Once a page returned fewer than 100 items, e.g. 37, no further request is
                    // made.
                    if (!isCanDownloadMore) {
                        setStopNotify(true);
                        return;
                    }
                    // The offset is the adapter's data count, e.g. 200 loaded items give limit
                    // 100, offset 200.
                    listAdapter.showLoadingIndicator();
                    try {
                        // start download videos list
                        getDelegate().getRecommendedCollectionVideos(CollectionFragment.this, video.getNid(), TokenModel.getToken(), 100, listAdapter.getDataCount());
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

        } else {
            // Outside paging the list is replaced only when refreshData set isRefresData. The flag
            // is cleared either way.
            if (isRefresData) {
                listAdapter.resetVideos(videosList);
            }
            isRefresData = false;
        }

    }

    /**
     * Show toast when an error is occurred or mark all ui element error images for user
     *
     * @param errorMessage text message
     */
    public void onError(String errorMessage) {
        // A paging failure hides the indicator and shows a toast only if none is visible. A
        // first-load failure just hides the spinner.
        if (listAdapter != null && listAdapter.isLoading()) {
            listAdapter.hideLoadingIndicator();
            if (errorToast == null || errorToast.getView() == null || !errorToast.getView().isShown()) {
                try {
                    errorToast = Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT);
                    errorToast.show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            pbLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Initialize fragment ui and action listeners
     *
     * @param view fragment view
     * @return fragment view for bind in UI thread
     */
    @Override
    protected View initView(View view) {
        // init progress bar
        pbLoader = view.findViewById(R.id.pb_loader);
        pbLoader.getIndeterminateDrawable().setColorFilter(Color.GRAY, android.graphics.PorterDuff.Mode.MULTIPLY);

        // init rv videos
        initRecyclerView(view);

        // init cast state view
        initCastMiniHiddenView(view);

        // start download videos list
        getRecommendedCollectionVideos(0);
        return view;
    }

    /**
     * Init recycler view
     *
     * @param view parent view
     */
    private void initRecyclerView(View view) {
        rvVideos = view.findViewById(R.id.rv_videos);
        rvVideos.setHasFixedSize(true);
        // init linear layout manager
        final LinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        rvVideos.setLayoutManager(mLayoutManager);
        rvVideos.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Initialize fragment ui and action listeners
     *
     * @param inflater for view
     * @param parent   for view
     * @return fragment view for bind in UI thread
     */
    protected View getLayoutResource(final LayoutInflater inflater, final ViewGroup parent) {
        final View view = inflater.inflate(R.layout.fragment_collection, parent, false);
        init();
        loadPageViewID();
        try {
            getDelegate().createToolbar("TOOLBAR_ABOUT_THE_MOVIE", getResources().getString(R.string.collection_playlist));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    //init abstract adapter
    protected abstract CollectionListAdapter initAdapter(List<VideoModel> videos);

    /**
     * Download videos
     */
    private void getRecommendedCollectionVideos(int count) {
        // A count of 0 means the first load with a page of 100. A refresh passes the current
        // count, e.g. 250 gives limit 250 from offset 0, so the whole list reloads in one request.
        int limit = count == 0 ? 100 : count;
        try {
            if (video.getVideosList() != null && video.getVideosList().size() != 0) {
                onSuccess(video.getVideosList());
            } else {
                getDelegate().getRecommendedCollectionVideos(this, video.getNid(), TokenModel.getToken(), limit, 0);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Update recycler view item
     *
     * @param video with new field content
     */
    @Override
    public void onUpdateVideo(VideoModel video) {
        listAdapter.updateItem(video);
    }

    /**
     * Get info for video by id
     *
     * @param video information about video
     */
    @Override
    public void onAccessSuccess(VideoModel video) {
        try {
            isAccessLoading = false;
            // Replies for a different nid are dropped. isAccessLoading is cleared before the check
            // so that a dropped reply still allows the next refresh.
            if (video != null && !video.getNid().equalsIgnoreCase(this.video.getNid())) {
                return;
            }
            rvVideos.setVisibility(View.VISIBLE);
            pbLoader.setVisibility(View.GONE);
            this.video = video;
            if (listAdapter != null) {
                listAdapter.updateMainVideoInfo(this.video);
            }
            // SupplierFragment neither resumes playback nor syncs the page view id.
            if (!(this instanceof SupplierFragment)) {
                isCanPlay = true;
                playVideoAfterReturn();
            }
            RefreshService.getInstance().notfyVideoProgressBarUpdated(getActivity(), video);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void hideLoader() {
        try {
            rvVideos.setVisibility(View.VISIBLE);
            pbLoader.setVisibility(View.GONE);
        } catch (Exception ex) {

        }
    }

    /**
     * Show add to watch playlist view
     */
    @Override
    public void showAddWatchPlaylistView() {
        // Does nothing before the first list result has created the adapter.
        if (listAdapter != null) {
            listAdapter.pAddWatchImg.setVisibility(View.VISIBLE);
            listAdapter.pLlWatchPlaylistView.setVisibility(View.VISIBLE);
            listAdapter.isLastVideoLogin = true;
        }
    }

    /**
     * Override credits changed method
     *
     * @param credits
     */
    @Override
    public void onCreditsListenerChanged(Integer credits) {
        // A credit change rebuilds the toolbar, which also triggers a full refreshData.
        updateTitleBar();
    }

    /**
     * On resume action registers the credits listener
     */
    @Override
    public void onResume() {
        super.onResume();
        // The listener is held only while resumed and is removed in onPause.
        AuthService.getInstance().setOnCreditsChangedListener(this);
    }

    /**
     * On pause action unset credit listener action
     */
    @Override
    public void onPause() {
        super.onPause();
        AuthService.getInstance().removeCreditsListener(this);
    }

    @Override
    public void updateTitleBar() {
        try {
            getDelegate().createToolbar("TOOLBAR_SERIES_FRAGMENT", "");
            refreshData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshData() {
        // The flag prevents overlapping reloads and is cleared in onAccessSuccess. Because every
        // resume calls updateTitleBar, each resume reloads.
        if (!isAccessLoading) {
            isAccessLoading = true;
            rvVideos.setVisibility(View.INVISIBLE);
            pbLoader.setVisibility(View.VISIBLE);
            getDelegate().checkUserProfile();
            getDelegate().getVideoItem(this, video.getNid(), TokenModel.getToken());
            if (listAdapter != null && listAdapter.getDataCount() > 0) {
                // Reloads every shown item from offset 0; isRefresData makes onSuccess replace the
                // list instead of appending.
                getRecommendedCollectionVideos(listAdapter.getDataCount());
                isRefresData = true;
            }
        }

        // Runs even when a reload is already in flight.
        if (!(this instanceof SupplierFragment)) {
            syncPageViewId();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Waits for the first layout after rotation before notifying the description view. The
        // listener removes itself after a successful run and stays registered to retry if it
        // throws.
        rvVideos.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    listAdapter.mainDescView.configurationChanged();
                    rvVideos.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onProgressBarUpdated(VideoModel video) {

    }
}
