/*
 * Shows the signed-in user's continue-watching list, one page at a time, and lets them remove an
 * entry from it. Pages are requested through the video delegate and come back through
 * onUpdateViewModel, which sets isCanDownload from the page size; the endless scroll listener
 * reads that flag to ask for the next offset. Page size is numOfCoume * 10, so it follows the
 * grid's column count. updateTitleBar either reloads an empty list or compares the server's first
 * page with what is shown. The isLoading flag keeps a second request from starting while one is
 * running, and the request callbacks clear it.
 */
package com.talletix.view.fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.api.ApiFactory;
import com.talletix.api.interfaces.Api;
import com.talletix.api.interfaces.ApiCallback;
import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.interfaces.listeners.ContinueWatchlistListener;
import com.talletix.interfaces.listeners.ResumeClick;
import com.talletix.models.TokenModel;
import com.talletix.models.VideoListModel;
import com.talletix.models.VideoModel;
import com.talletix.view.activities.MainActivity;
import com.talletix.view.adapters.ContinueWatchlistAdapter;
import com.talletix.view.listener.EndlessScrollListener;
import com.talletix.view.listener.UpdateVideoView;

import java.util.ArrayList;
import java.util.List;

public class ContinueWatchlistFragment extends VideosFragment implements ResumeClick, ContinueWatchlistListener, UpdateVideoView {

    /**
     * Grid column count, which is also the page-size factor: 1 on phones, 3 on tablets in portrait
     * and 4 in landscape.
     */
    private int numOfCoume = 1;
    private int totalSize = 0;
    private List<VideoModel> continueWatchlist = new ArrayList<>();
    /**
     * True only while the last page that arrived was full, which means more entries may exist on
     * the server.
     */
    private boolean isCanDownload = false;
    private ContinueWatchlistAdapter continueWatchListAdapter;
    private LinearLayout llCancelRemove;
    private LinearLayout llMakeAsWathced;
    private RelativeLayout rl_header;
    /**
     * Scroll position saved on a configuration change, for use when the grid is rebuilt.
     */
    private int lastPosition;
    /**
     * Id of the entry whose menu was opened last; deleteWatchlistVideo removes this id.
     */
    private String videoId;
    private int position;
    private RelativeLayout rlMenuContinueWatchlist;
    private View view;
    private String nid;
    private boolean isLoading = false;

    public ContinueWatchlistFragment() {
    }

    /**
     * The delegate set here can still be null; getDelegate then looks it up from a MainActivity
     * host.
     */
    public static final ContinueWatchlistFragment newInstance(VideoDelegate videoDelegate, String nid) {
        ContinueWatchlistFragment f = new ContinueWatchlistFragment();
        f.videoDelegate = videoDelegate;
        f.nid = nid;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_list_videos, container, false);
        try {
            // A failure here is caught, so the view is still returned even when no toolbar can be
            // created.
            getDelegate().createToolbar("TOOLBAR_ABOUT_THE_MOVIE", getString(R.string.continue_watching));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Fills in a missing delegate from the host only when the host is a MainActivity; otherwise it
     * returns null.
     */
    public VideoDelegate getDelegate() {
        if (videoDelegate == null) {
            updateDelegate();
        }
        return videoDelegate;
    }

    private void updateDelegate() {
        if (getActivity() instanceof MainActivity) {
            this.videoDelegate = ((MainActivity) getActivity()).getVideoDelegate();
        }
    }

    @Override
    protected View initView(final View v) {
        super.initView(v);
        // Sets the adapter before any page is requested, so onUpdateViewModel always has an
        // adapter to notify.
        updateRecyclerViewLayout(false);
        rl_header = (RelativeLayout) v.findViewById(R.id.rl_header);
        tvVideosAmount = (TextView) v.findViewById(R.id.tv_videos_amount);
        rlMenuContinueWatchlist = (RelativeLayout) v.findViewById(R.id.rl_menu_continue_watchlist);
        llCancelRemove = (LinearLayout) v.findViewById(R.id.ll_cancel_remove);
        llMakeAsWathced = (LinearLayout) v.findViewById(R.id.ll_make_as_watched);
        rl_header.setVisibility(View.VISIBLE);
        pbLoader.setVisibility(View.VISIBLE);

        llCancelRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rlMenuContinueWatchlist.setVisibility(View.GONE);
            }
        });

        llMakeAsWathced.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    rlMenuContinueWatchlist.setVisibility(View.GONE);
                    // Both menu buttons hide the menu first, so a second tap during the request
                    // cannot open it again.
                    deleteWatchlistVideo(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return v;
    }

    /**
     * Clears the shown list and resets the scroll listener, then requests the page at offset 0,
     * which replaces everything through onUpdateViewModel.
     */
    private void getContinueWatchList() {
        try {
            showLoader();
            int pageY = 0;
            if (continueWatchlist != null) {
                continueWatchlist.clear();
                initScrollListener();
            }
            loadContinueWatchingList(pageY);
        } catch (Exception exception) {

        }
    }

    public void refreshPageContent() {
        rvShelfVideos.scrollToPosition(0);
        getContinueWatchList();
    }

    private void updateRecyclerViewLayout(Boolean isConfigChange) {
        try {
            // Phones keep numOfCoume at its starting value and skip the grid set-up; each call
            // there builds a new adapter over the same list.
            Boolean bIsTablet = getResources().getBoolean(R.bool.isTablet);
            if (bIsTablet) {
                numOfCoume = 3;
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    numOfCoume = 4;
                }
                // On a rotation only the span count changes, and the existing adapter and scroll
                // listener stay in place.
                if (!isConfigChange) {
                    GradContentLayoutManager mLayoutManager = new GradContentLayoutManager(getActivity(), numOfCoume);
                    rvShelfVideos.setLayoutManager(mLayoutManager);
                    continueWatchListAdapter = new ContinueWatchlistAdapter(getActivity(), this,
                            this, this, continueWatchlist, bIsTablet);
                    rvShelfVideos.setAdapter(continueWatchListAdapter);
                    initScrollListener();
                    if (lastPosition > 0) {
                        rvShelfVideos.scrollToPosition(lastPosition);
                    }
                } else {
                    ((GridLayoutManager) rvShelfVideos.getLayoutManager()).setSpanCount(numOfCoume);
                }
            } else {
                continueWatchListAdapter = new ContinueWatchlistAdapter(getActivity(), this,
                        this, this, continueWatchlist, bIsTablet);
                rvShelfVideos.setAdapter(continueWatchListAdapter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void initScrollListener() {
        // Removes every scroll listener first, so repeated calls never stack several loaders on
        // one list.
        rvShelfVideos.clearOnScrollListeners();
        // The cast works with the tablet grid, because GridLayoutManager extends
        // LinearLayoutManager.
        rvShelfVideos.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) rvShelfVideos.getLayoutManager()) {
            @Override
            protected void onScrolledToTheEnd() {
                if (isCanDownload) {
                    isLoading = true;
                    continueWatchListAdapter.showLoadingIndicator();
                    try {
                        // The current list size is used as the offset, so after 30 entries the
                        // next request starts at 30.
                        loadContinueWatchingList(continueWatchlist.size());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    setStopNotify(true);
                }
            }

            @Override
            protected boolean getIsLoading() {
                return isLoading;
            }

            @Override
            protected void setIsLoading(Boolean isloading) {
                isLoading = isloading;
            }

            @Override
            protected void onPositionChanged(int i, RecyclerView recyclerView) {
                // Saves the position so that onConfigurationChanged can store it in lastPosition.
                position = i;
                // Reaching the top while further loading is off stops notifications and turns
                // loading back on.
                if (i == 0 && isCanDownload == false) {
                    setStopNotify(true);
                    isCanDownload = true;
                } else {
                    setStopNotify(false);
                }
            }
        });
    }

    public void onUpdateViewModel(List<VideoModel> l, int i) {
        try {
            // The loader, the indicator and isLoading are reset before the null and visibility
            // checks, so a dropped result still ends the loading state.
            hideLoader();
            continueWatchListAdapter.hideLoadingIndicator();
            isLoading = false;
            if (l == null) {
                return;
            }
            if (!isVisible()) {
                return;
            }
            // For example, with a page size of 30, a reply of 30 entries allows another request,
            // while a reply of 12 stops paging.
            checkIsCanDownload(l.size());
            // Offset 0 means a fresh first page, so the old entries are replaced and not appended.
            if (i == 0 && continueWatchlist.size() > 0) {
                continueWatchlist.clear();
            }

            if (l.size() != 0) {
                continueWatchlist.addAll(l);
                // Past one full page only the appended range is notified as inserted. For
                // example, 40 items after adding 10 inserts from 30 for 10 rows.
                if (continueWatchlist.size() > numOfCoume * 10) {
                    continueWatchListAdapter.notifyItemRangeInserted(continueWatchlist.size() - l.size(), l.size());
                } else {
                    continueWatchListAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception exception) {
        }
    }

    private void checkIsCanDownload(int size) {
        // The threshold is the requested page size, so a short page marks the end of the list.
        if (size < numOfCoume * 10)
            isCanDownload = false;
        else
            isCanDownload = true;
    }

    @Override
    public void onClickVideo(VideoModel videoModel) {
        try {
            getDelegate().onClickVideo(videoModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClickResumeVideo(VideoModel api) {
        try {
            // Passing this fragment as the UpdateVideoView lets progress and item changes come
            // back through onProgressBarUpdated and onUpdateVideo.
            showLoader();
            getDelegate().onClickResumePlay(api, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTitleBar() {
        try {
            getDelegate().createToolbar("TOOLBAR_ABOUT_THE_MOVIE", getString(R.string.continue_watching));
            // isLoading is set before either branch runs. The check callbacks and
            // onUpdateViewModel clear it again.
            if (!isLoading) {
                isLoading = true;
                if (continueWatchlist.size() > 0) {
                    checkCountineWatchlistUpdate();
                } else {
                    rlMenuContinueWatchlist.setVisibility(View.GONE);
                    continueWatchListAdapter.hideLoadingIndicator();
                    getContinueWatchList();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Api getApi() {
        // A new Api object is created from the factory on each call.
        return ApiFactory.INSTANCE.createApi();
    }

    private void loadContinueWatchingList(final int pageY) {
        // The user id comes from the CURRENT_STATUS preferences, with "0" used when none is
        // stored.
        SharedPreferences prefs = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        // This reads the field directly and not through getDelegate, so nothing is requested while
        // the field is null.
        if (videoDelegate != null) {
            videoDelegate.getContinueWatchlists(this, prefs.getString("uid", "0"), (numOfCoume * 10), pageY);
        }
    }

    private void deleteWatchlistVideo(int pageY) {
        SharedPreferences prefs = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        if (videoDelegate != null) {
            videoDelegate.deleteVideoFromContinueWatchlist(this, prefs.getString("uid", "0"), videoId, pageY);
        }
    }

    public void updateDeleteFromContinueWatchlist(String vid) {
        continueWatchListAdapter.updateDeleteVideo(vid);
        // The count is lowered by one and updateTotalVideoCount keeps it at 0 or above; for
        // example, deleting from 0 still shows 0.
        updateTotalVideoCount((totalSize - 1));
    }

    public void updateTotalVideoCount(Integer videosList) {
        try {
            if (videosList < 0) {
                totalSize = 0;
            } else {
                totalSize = videosList;
            }
            // Only counts above 1 use the plural string; 0 and 1 use the singular one.
            if (totalSize > 1) {
                tvVideosAmount.setText(String.valueOf(totalSize) + " " + getResources().getString(R.string.videos));
            } else {
                tvVideosAmount.setText(String.valueOf(totalSize) + " " + getResources().getString(R.string.video));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showLoader() {
        pbLoader.setVisibility(View.VISIBLE);
    }

    public void hideLoader() {
        pbLoader.setVisibility(View.GONE);
    }

    // Reloads the list when the server's first page differs in size or first item from the shown one
    private void checkCountineWatchlistUpdate() {
        // Requests only the first page, with the same page size that paging uses.
        SharedPreferences prefs = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        int pageY = 0;
        getApi().getContinueWatchlist(new ApiCallback<VideoListModel>() {
            @Override
            public void onSuccess(VideoListModel videoListModel) {
                try {
                    List<VideoModel> l = videoListModel.getVideosList();
                    boolean data_is_old = false;
                    isLoading = false;
                    // For example, with 45 entries shown on a portrait tablet, 30 are compared: a
                    // reply of 30 with the same first nid leaves the list alone, and a reply of 28
                    // reloads it.
                    if (l.size() > 0 && continueWatchlist.size() > 0) {
                        VideoModel vms = l.get(0);
                        VideoModel vmnew = continueWatchlist.get(0);
                        // Entry ids are compared without regard to case.
                        if (!vms.getNid().equalsIgnoreCase(vmnew.getNid())) {
                            data_is_old = true;
                        }
                    }
                    // The local size is capped at one page, since the server returns only the first.
                    if (videoListModel.getVideosList().size() != Math.min(continueWatchlist.size(), numOfCoume * 10) || data_is_old) {
                        rlMenuContinueWatchlist.setVisibility(View.GONE);
                        continueWatchListAdapter.hideLoadingIndicator();
                        showLoader();
                        refreshPageContent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String errorMessage) {
                isLoading = false;
                hideLoader();
            }
        }, prefs.getString("uid", "0"), TokenModel.getToken(), pageY, (numOfCoume * 10), true);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The saved position is only scrolled to when updateRecyclerViewLayout builds the grid
        // again, not on this span change.
        lastPosition = position;
        updateRecyclerViewLayout(true);
    }

    @Override
    public void onClickMenuContinueWatchlist(String vid, int position) {
        // Id and position are stored before the visibility check, so a tap on another entry while
        // the menu is open changes which entry a delete will remove.
        this.videoId = vid;
        this.position = position;

        if (rlMenuContinueWatchlist.getVisibility() == View.VISIBLE) {
            return;
        }
        rlMenuContinueWatchlist.setVisibility(View.VISIBLE);
        // Slides the menu down from one menu height above its place over 2000 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(rlMenuContinueWatchlist, "translationY", 0 - rlMenuContinueWatchlist.getHeight(), 0f);
        animation.setDuration(2000);
        animation.start();
    }

    @Override
    public void onProgressBarUpdated(VideoModel videoModel) {
        continueWatchListAdapter.updateItemProgressBar(videoModel);
    }

    @Override
    public void onUpdateVideo(VideoModel videoModel) {
        continueWatchListAdapter.updateItem(videoModel);
    }

    /**
     * Grid used on tablets, with numOfCoume columns.
     */
    public class GradContentLayoutManager extends GridLayoutManager {

        public GradContentLayoutManager(Context context, int spanCount) {
            super(context, spanCount);

        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                // Ignored: layout can run while the adapter data is being changed
            }
        }
    }
}
