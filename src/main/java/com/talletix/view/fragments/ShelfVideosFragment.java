/*
 * Shows the videos of one shelf and loads more pages of them, in one of two modes chosen by a
 * bundle flag. In search mode, results go to a paging grid backed by SearchShelvesAdapter, and the
 * grid requests the next batch when it reaches its end. In the other mode, results go to the
 * inherited recycler view through VideosListAdapter, whose endless scroll listener requests the
 * next page at the current data size. getDataBundle runs from initView, reads the arguments and
 * starts the first load. The delegate then returns each page through onUpdateVideoList or reports
 * a failure through onItemsLoadFail, and those callbacks share the isLoading and isCanDownload
 * flags with the scroll listener.
 */
package com.talletix.view.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.models.VideoModel;
import com.talletix.view.PaginationGridView;
import com.talletix.view.activities.MainActivity;
import com.talletix.view.adapters.SearchShelvesAdapter;
import com.talletix.view.adapters.VideosListAdapter;
import com.talletix.view.listener.EndlessScrollListener;
import com.paging.gridview.PagingGridView;

import java.util.ArrayList;
import java.util.List;

public class ShelfVideosFragment extends VideosFragment {

    /**
     * While this static instance is set through setTestFragment, newInstance returns it instead of
     * creating a new fragment.
     */
    private static ShelfVideosFragment testFragment;
    private VideosListAdapter videosListAdapter;
    private View view;
    private String titleShelf;
    private String shelfId;
    /**
     * checkIsCanDownload clears this when a page comes back shorter than a full page, and the
     * scroll listener then stops asking for more.
     */
    private boolean isCanDownload = true;
    private Integer itemPerPage;
    /**
     * Set when the scroll listener requests a page and cleared when a page or a failure arrives;
     * the listener reads it through getIsLoading.
     */
    private boolean isLoading = false;
    private boolean isFromSearch = false;
    private PaginationGridView gvVideos;
    private SearchShelvesAdapter searchShelvesAdapter;
    private TextView tvResults;
    private Toast errorToast;

    /**
     * When a test instance is set, that same object is returned on every call with only its
     * delegate replaced; otherwise a new fragment is bound to the given delegate.
     */
    public static final ShelfVideosFragment newInstance(HomeDelegate homeDelegate) {

        if (testFragment != null) {
            return initTestFragment(homeDelegate);
        }

        ShelfVideosFragment fragment = new ShelfVideosFragment();
        fragment.homeDelegate = homeDelegate;
        return fragment;

    }

    private static ShelfVideosFragment initTestFragment(HomeDelegate homeDelegate) {

        testFragment.homeDelegate = homeDelegate;
        return testFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.fragment_list_videos, container, false);
        return view;

    }

    @Override
    public void onClickVideo(VideoModel videoModel) {

        // The flag defaults to false when it has never been stored.
        Boolean isTalletixKidsAvailable = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE).getBoolean("IS_TALLETIX_KIDS_AVAILABLE", false);
        // Only search results marked as kids content, while kids content is available, take the
        // kids path; every other click goes straight to the delegate.
        if (isFromSearch && isTalletixKidsAvailable && videoModel.getIsKidsContent()) {
            try {
                MainActivity mainActivity = (MainActivity) getActivity();
                // When kids mode is off, the home screen is shown and kids mode is checked first,
                // then the video is opened and the popup is shown last.
                if (!mainActivity.getIsTalletixKidsEnabled()) {
                    HomeFragment homeFragment = mainActivity.showHomeFragment();
                    mainActivity.getHomeDelegate().checkKidsMode(homeFragment, true);
                    getDelegate().onClickVideo(videoModel);
                    mainActivity.showKidsPopupFragmentFromSearch();
                } else {
                    getDelegate().onClickVideo(videoModel);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                getDelegate().onClickVideo(videoModel);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgressBarUpdated(VideoModel videoModel) {

        // Each mode updates its own adapter; this code never creates the list adapter in search
        // mode.
        if (isFromSearch) {
            searchShelvesAdapter.updateItemProgressBar(videoModel);
        } else {
            videosListAdapter.updateItemProgressBar(videoModel);
        }

    }

    /**
     * This works only in list mode, because videosListAdapter stays null in search mode.
     */
    public void updateShelfVideo(VideoModel videoModel) {
        videosListAdapter.updateItem(videoModel);
    }

    @Override
    protected View initView(View view) {

        super.initView(view);
        gvVideos = (PaginationGridView) view.findViewById(R.id.gv_videos);
        // Grid paging requests only happen in search mode, asking for 10 items at an offset equal
        // to the current count; after a first page of 20, the request starts at 20.
        gvVideos.setPagingableListener(new PagingGridView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                try {
                    if (isFromSearch) {
                        getDelegate().loadItemsOfSearchCategory(shelfId, 10, searchShelvesAdapter.getVideosList().size(), 0, ShelfVideosFragment.this);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The grid stays hidden until onUpdateGridVideoList receives the first search results.
        gvVideos.setVisibility(View.GONE);
        updateRecyclerViewLayout();

        getDataBundle();

        return view;
    }

    protected void getDataBundle() {

        if (getArguments() != null) {

            try {

                videosList = new ArrayList<>();

                // Each video arrives as a separate serializable entry, keyed by the base key plus
                // its index from 0 to size minus 1; a missing size gives an empty list.
                int videoSize = getArguments().getInt("LIST_SHELF_ITEM_SIZE_EXTRA_KEY", 0);
                if (videoSize > 0) {
                    for (int i = 0; i < videoSize; i++) {
                        VideoModel videoModel = (VideoModel) getArguments().getSerializable("LIST_SHELF_ITEM_EXTRA_KEY" + i);
                        videosList.add(videoModel);
                    }
                }
                titleShelf = getArguments().getString("TITLE_SHELF_EXTRA_KEY");
                shelfId = getArguments().getString("ID_SHELF_EXTRA_KEY");
                // getInt returns 0 when the key is absent, and checkIsCanDownload then falls back
                // to 7.
                itemPerPage = getArguments().getInt("PER_PAGE_SHELF_EXTRA_KEY");
                isFromSearch = getArguments().getBoolean("SEARCH_CATEGORY_EXTRA_KEY");
                getDelegate().createToolbar("TOOLBAR_ABOUT_THE_MOVIE", titleShelf);
                showLoader();

                // The first search load asks for 20 items from 0. A shelf whose title matches the
                // localized recommended title, ignoring case, uses the recommend loader; any other
                // shelf loads itemPerPage items from 0.
                if (isFromSearch) {
                    getDelegate().loadItemsOfSearchCategory(shelfId, 20, 0, 0, this);
                } else if (titleShelf.equalsIgnoreCase(getResources().getString(R.string.recommended_movies))) {
                    getDelegate().loadRecommendItems(shelfId, 0, this);
                } else {
                    getDelegate().loadItems(shelfId, itemPerPage, 0, this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void initScrollListener() {

        // Clearing first keeps repeated calls from stacking several listeners on the same view.
        rvShelfVideos.clearOnScrollListeners();
        rvShelfVideos.addOnScrollListener(new EndlessScrollListener((LinearLayoutManager) rvShelfVideos.getLayoutManager()) {
            @Override
            protected void onScrolledToTheEnd() {
                // After a short page, the listener is told to stop notifying.
                if (!isCanDownload) {
                    setStopNotify(true);
                } else {
                    // The next offset is the adapter's data size; with 14 videos and itemPerPage
                    // 7, the call is loadItems(shelfId, 7, 14).
                    isLoading = true;
                    videosListAdapter.showLoadingIndicator();
                    try {
                        if (titleShelf.equalsIgnoreCase(getResources().getString(R.string.recommended_movies))) {
                            getDelegate().loadRecommendItems(shelfId, videosListAdapter.getDataSize(), ShelfVideosFragment.this);
                        } else {
                            getDelegate().loadItems(shelfId, itemPerPage, videosListAdapter.getDataSize(), ShelfVideosFragment.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected boolean getIsLoading() {
                return isLoading;
            }

            @Override
            protected void setIsLoading(Boolean isLoading) {
                ShelfVideosFragment.this.isLoading = isLoading;
            }

            @Override
            protected void onPositionChanged(int position, RecyclerView recyclerView) {

            }
        });
    }

    /**
     * Hiding the indicator and clearing isLoading lets a later scroll retry the same page.
     */
    public void onItemsLoadFail(String msg) {
        try {
            videosListAdapter.hideLoadingIndicator();
            isLoading = false;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onUpdateVideoList(List<VideoModel> listVideos) {
        // Search results are sent to the grid and never touch the list adapter.
        if (isFromSearch) {
            onUpdateGridVideoList(listVideos);
            return;
        }
        List<VideoModel> newListVideos = new ArrayList<>();
        if (listVideos != null) {
            newListVideos.addAll(listVideos);
        }

        // With itemPerPage 7, a page of 5 sets isCanDownload to false.
        checkIsCanDownload(newListVideos.size());
        // A null adapter means this is the first page, so the adapter and the scroll listener are
        // created; an empty first page creates no adapter, so the next result is again treated as
        // the first.
        if (videosListAdapter == null) {
            onUpdateViewModel(newListVideos);
            initScrollListener();
            isLoading = false;
        } else {
            if (newListVideos.size() == 0) {
                videosListAdapter.hideLoadingIndicator();
            } else {
                videosListAdapter.updateDataSet(newListVideos);
                updateVideoAmounts(newListVideos.size());
            }
            isLoading = false;
        }

    }

    private void onUpdateGridVideoList(List<VideoModel> listVideos) {

        // Results that arrive after the activity is gone or finishing are dropped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        List<VideoModel> newListVideos = new ArrayList<>();
        if (listVideos != null) {
            newListVideos.addAll(listVideos);
        }
        // While the grid is loading and an adapter exists, the page is appended, and paging stays
        // on only for a page of at least 20.
        if (gvVideos.isLoading()) {
            finishLoading(newListVideos.size() >= 20);
            if (searchShelvesAdapter != null) {
                searchShelvesAdapter.addAll(newListVideos);
                return;
            }
        }

        // Otherwise a new adapter replaces the grid's contents, and the loader gives way to the
        // grid.
        if (pbLoader.getVisibility() == View.VISIBLE) {
            pbLoader.setVisibility(View.GONE);
        }
        if (gvVideos.getVisibility() == View.GONE) {
            gvVideos.setVisibility(View.VISIBLE);
        }

        searchShelvesAdapter = new SearchShelvesAdapter(getActivity(), R.layout.search_video_item, newListVideos, this);
        gvVideos.setAdapter(searchShelvesAdapter);
        gvVideos.setHasMoreItems(newListVideos.size() >= 20);
    }

    private void finishLoading(boolean canLoadMore) {
        gvVideos.setHasMoreItems(canLoadMore);
        gvVideos.setIsLoading(false);
    }

    private void checkIsCanDownload(int newListVideos) {
        // A page size of 0 or less falls back to 7 as the full-page threshold.
        isCanDownload = newListVideos >= (itemPerPage > 0 ? itemPerPage : 7);
    }

    public void onUpdateViewModel(List<VideoModel> newListVideos) {

        // A null or empty list creates no adapter, so the view is set to the previous adapter,
        // which may be null.
        if (newListVideos != null && !newListVideos.isEmpty()) {

            videosListAdapter = new VideosListAdapter(getActivity(), this, newListVideos, isFromSearch);
            updateVideoAmounts(newListVideos.size());
        }
        rvShelfVideos.setAdapter(videosListAdapter);
    }

    private void updateVideoAmounts(int size) {

        if (getActivity() != null) {
            // For example, 7 shows "7 " followed by the localized word for videos.
            tvVideosAmount.setText(size + " " + getResources().getString(R.string.videos));
        }
    }

    @Override
    public void updateTitleBar() {
        try {
            getDelegate().createToolbar("TOOLBAR_ABOUT_THE_MOVIE", titleShelf);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateDelegate() {

        // This looks up the delegate from the host activity, which happens only when it is a
        // MainActivity.
        if (getActivity() instanceof MainActivity)
            homeDelegate = ((MainActivity) getActivity()).getHomeDelegate();
    }


    /**
     * The delegate is fetched lazily from the activity whenever none is held, so it can still be
     * null if the host is not a MainActivity.
     */
    public HomeDelegate getDelegate() {

        if (homeDelegate == null) {

            updateDelegate();

        }
        return homeDelegate;
    }

    public static void setTestFragment(ShelfVideosFragment testFragment) {
        ShelfVideosFragment.testFragment = testFragment;
    }


    public void showLoader() {

        if (pbLoader.getVisibility() == View.GONE)
            pbLoader.setVisibility(View.VISIBLE);

    }


    public void hideLoader() {

        if (pbLoader.getVisibility() == View.VISIBLE)
            pbLoader.setVisibility(View.GONE);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The column count is recomputed after a rotation.
        updateRecyclerViewLayout();
    }

    private void updateRecyclerViewLayout() {
        try {
            // Phones get 2 columns, tablets 3 in portrait and 4 in landscape, based on the
            // isTablet resource.
            int spanCount = 2;
            if (getResources().getBoolean(R.bool.isTablet)) {
                spanCount = 3;
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    spanCount = 4;
                }
            }
            gvVideos.setNumColumns(spanCount);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
