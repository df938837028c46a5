/*
 * Shows the user's watchlist, loaded from the API in pages of 50 and merged into the list the
 * adapter renders. initView shows the cached count from shared preferences and calls
 * firstLoadItem. loadItemsAll and checkWatchlistUpdate then request page after page, using the
 * number of items gathered so far as the offset, until a page holds fewer than 50 entries. The
 * isLoading and reloadPending flags allow one load at a time and queue one more when a refresh
 * arrives mid-load. Removal goes through a slide-in menu that edits the shown list at once and
 * then asks the delegate to delete the video.
 */
package com.talletix.view.fragments;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.api.ApiFactory;
import com.talletix.api.interfaces.Api;
import com.talletix.api.interfaces.ApiCallback;
import com.talletix.interfaces.ILoader;
import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.interfaces.listeners.MyWatchlistListener;
import com.talletix.models.MyWatchlistId;
import com.talletix.models.TokenModel;
import com.talletix.models.VideoModel;
import com.talletix.models.VideoPlaylistModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.DialogHelper;
import com.talletix.view.activities.MainActivity;
import com.talletix.view.adapters.MyWatchListAdapter;
import com.talletix.view.listener.UpdateVideoView;

import java.util.ArrayList;
import java.util.List;

public class MyWatchlistFragment extends VideosFragment implements ILoader, MyWatchlistListener, UpdateVideoView {
    private View view;
    /**
     * Used as the starting offset of 0 for the first page of each load.
     */
    private static final int isEmptyWatchlist = 0;
    private RelativeLayout rlMenuWatchlist, rl_header;
    private LinearLayout llRemoveFromWatchlist, llCancelRemove;
    private String videoId, nid;
    private int position, totalSize;
    private TextView tvVideosAmount;
    /**
     * The instance given to the adapter's constructor; it is only cleared and refilled in place,
     * never reassigned.
     */
    private List<VideoPlaylistModel> videoPlaylistsModel = new ArrayList<>();
    /**
     * Gathers the pages of the current load and is replaced with a fresh list before each load
     * starts.
     */
    private List<VideoPlaylistModel> myWatchlist = new ArrayList<>();
    /**
     * isLoading is true from the start of a paged load until its last page or an error arrives;
     * reloadPending records a refresh requested during that time.
     */
    private boolean isvisible = false, isCanDownload = false, isLoading = false, reloadPending = false;
    private MyWatchListAdapter myWatchListAdapter;

    /**
     * The delegate and nid are set on the instance rather than through arguments, so they hold
     * only for this object; after the system recreates the fragment, getDelegate recovers the
     * delegate from MainActivity.
     */
    public final static MyWatchlistFragment newInstance(VideoDelegate videoDelegate, String nid) {
        MyWatchlistFragment fragment = new MyWatchlistFragment();
        fragment.videoDelegate = videoDelegate;
        fragment.nid = nid;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {
        // If getDelegate returns null, the resulting exception is caught and the inflated view is
        // still returned.
        this.view = inflater.inflate(R.layout.fragment_list_videos, container, false);
        try {
            getDelegate().createToolbar("TOOLBAR_ABOUT_THE_MOVIE", getString(R.string.my_watchlist));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Takes the delegate from the host only when it is a MainActivity; otherwise videoDelegate
     * keeps its current value.
     */
    private void updateDelegate() {
        if (getActivity() instanceof MainActivity) {
            MainActivity a = (MainActivity) getActivity();
            videoDelegate = a.getVideoDelegate();
        }
    }

    @Override
    protected View initView(View view) {
        super.initView(view);
        rlMenuWatchlist = view.findViewById(R.id.rl_menu_watchlist);
        rl_header = view.findViewById(R.id.rl_header);
        rl_header.setVisibility(View.VISIBLE);
        llRemoveFromWatchlist = view.findViewById(R.id.ll_remove_from_watchlist);
        llCancelRemove = view.findViewById(R.id.ll_cancel_remove);
        tvVideosAmount = view.findViewById(R.id.tv_videos_amount);
        // Cancel only hides the menu; videoId and position stay set until the next menu tap
        // replaces them.
        llCancelRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                rlMenuWatchlist.setVisibility(View.GONE);
            }
        });

        llRemoveFromWatchlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                try {
                    // Removes by the position stored in onClickMenuMyWatchlist and updates the
                    // label before the delegate's delete call, so the screen changes whatever that
                    // call does.
                    videoPlaylistsModel.remove(position);
                    // When the list becomes empty the label shows zero and totalSize is left
                    // unchanged. Otherwise totalSize drops by one: 3 becomes 2 and shows the
                    // plural string, while 2 becomes 1 and shows the singular string.
                    if (videoPlaylistsModel.size() == 0) {
                        tvVideosAmount.setText("0 " + getResources().getString(R.string.video));
                    } else {
                        totalSize = totalSize - 1;
                        if (totalSize > 1) {
                            tvVideosAmount.setText(String.valueOf(totalSize) + " " + getResources().getString(R.string.videos));
                        } else {
                            tvVideosAmount.setText(String.valueOf(totalSize) + " " + getResources().getString(R.string.video));
                        }
                    }
                    myWatchListAdapter.notifyDataSetChanged();
                    rlMenuWatchlist.setVisibility(View.GONE);
                    getDelegate().deleteFromMyWatchlist(MyWatchlistId.getGetNid(), videoId, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        myWatchListAdapter = new MyWatchListAdapter(getActivity(), this, this, videoPlaylistsModel);
        rvShelfVideos.setAdapter(myWatchListAdapter);
        // Shows the count saved by the last finished load at once, before any network result
        // arrives.
        totalSize = SharedPrefUtils.getInstance().loadMyWatchListCount(getActivity());
        updateVideoAmounts(totalSize);
        pbLoader.setVisibility(View.VISIBLE);
        // firstLoadItem empties the list, so the adapter starts empty with the loader visible.
        firstLoadItem();
        return view;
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
    public void onProgressBarUpdated(VideoModel videoModel) {
        myWatchListAdapter.updateItemProgressBar(videoModel);
    }

    /**
     * Rebuilds the toolbar and, unless a load is running, refetches the whole watchlist through
     * checkWatchlistUpdate, which keeps the current rows on screen until the new result is
     * complete. The menu is hidden in every case, even if the toolbar call throws.
     */
    @Override
    public void updateTitleBar() {
        try {
            getDelegate().createToolbar("TOOLBAR_ABOUT_THE_MOVIE", getString(R.string.my_watchlist));
            if (!isLoading) {
                isLoading = true;
                myWatchlist = new ArrayList<>();
                checkWatchlistUpdate(isEmptyWatchlist);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        rlMenuWatchlist.setVisibility(View.GONE);
    }

    /**
     * Pages through the playlist whose id is stored under "playlist_id" in the "CURRENT_STATUS"
     * preferences, 50 entries per request. For 112 items the offsets are 0, 50 and 100, and the
     * third page returns 12, ending the loop. For exactly 100 items, a third request at offset 100
     * returns none and ends it. Callers must set isLoading and reset myWatchlist first.
     */
    public void checkWatchlistUpdate(int offset) {
        SharedPreferences sp = this.getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        getApi().getVideoPlaylists(new ApiCallback<List<VideoPlaylistModel>>() {
            @Override
            public void onSuccess(final List<VideoPlaylistModel> videoPlaylistModels) {
                try {
                    myWatchlist.addAll(videoPlaylistModels);
                    // a full page means more items may follow
                    if (videoPlaylistModels.size() >= 50) {
                        checkWatchlistUpdate(myWatchlist.size());
                    } else {
                        // This branch clears the shown list before handing it over, so
                        // onUpdateViewModel always copies the fresh result. The loader is hidden
                        // unless a pending reload starts.
                        if (isVisible()) {
                            videoPlaylistsModel.clear();
                            rvShelfVideos.clearOnScrollListeners();
                            onUpdateViewModel(myWatchlist);
                        }
                        // An empty result is not saved, so the stored count and the label keep
                        // their earlier value.
                        if (myWatchlist.size() > 0) {
                            SharedPrefUtils.getInstance().saveMyWatchListCount(getActivity().getApplicationContext(), myWatchlist.size());
                            updateVideoAmounts(myWatchlist.size());
                        }
                        isLoading = false;
                        if (reloadPending) {
                            firstLoadItem();
                        } else {
                            hideLoader();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                // Clearing isLoading lets the next refresh start; a reload queued during this load
                // is not started here.
                isLoading = false;
                try {
                    hideLoader();
                    DialogHelper.showDialogSystem(getActivity(), getActivity().getResources().getString(R.string.error), error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, sp.getString("playlist_id", ""), TokenModel.getToken(), offset, 50);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            isvisible = true;
        } else {
            isvisible = false;
        }
    }

    /**
     * Builds a new Api from the factory on each call.
     */
    private Api getApi() {
        return ApiFactory.INSTANCE.createApi();
    }

    @Override
    public void hideLoader() {
        pbLoader.setVisibility(View.GONE);
    }

    /**
     * An empty shown list is filled directly. Otherwise the list is replaced only when the sizes
     * differ or the nid match count differs from the new size. For shown [A, B] and new [A, C],
     * the nested loops count 1, not 2, so the list is replaced. For [B, A] they count 2, and the
     * old order stays. Exceptions are swallowed.
     */
    public void onUpdateViewModel(List<VideoPlaylistModel> videoPlaylistsModel) {
        if (videoPlaylistsModel == null) return;
        try {
            if (this.videoPlaylistsModel.size() == 0) {
                this.videoPlaylistsModel.addAll(videoPlaylistsModel);
            } else {
                Boolean needUpdate = false;
                if (videoPlaylistsModel.size() != this.videoPlaylistsModel.size()) {
                    needUpdate = true;
                } else {
                    int itemCount = 0;
                    for (int i = 0; i < videoPlaylistsModel.size(); i++) {
                        for (int j = 0; j < this.videoPlaylistsModel.size(); j++) {
                            if (videoPlaylistsModel.get(i).getNid().equals(this.videoPlaylistsModel.get(j).getNid())) {
                                itemCount++;
                            }
                        }
                    }
                    if (itemCount != videoPlaylistsModel.size()) {
                        needUpdate = true;
                    }
                }

                if (needUpdate) {
                    this.videoPlaylistsModel.clear();
                    for (int i = 0; i < videoPlaylistsModel.size(); i++) {
                        this.videoPlaylistsModel.add(i, videoPlaylistsModel.get(i));
                    }
                }
            }
            // Clears the recycled pool so row views bound to the old data are not reused.
            rvShelfVideos.getRecycledViewPool().clear();
            myWatchListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Values above 1 take the plural string, and 0 or 1 take the singular, so 2 gives "2" plus the
     * plural and 0 gives "0" plus the singular.
     */
    private void updateVideoAmounts(int totalSize) {
        tvVideosAmount.setVisibility(View.VISIBLE);
        tvVideosAmount.setText(getResources().getString(R.string.videos) + " Videos");
        if (totalSize > 1) {
            tvVideosAmount.setText(String.valueOf(totalSize) + " " + getResources().getString(R.string.videos));
        } else {
            tvVideosAmount.setText(String.valueOf(totalSize) + " " + getResources().getString(R.string.video));
        }
    }

    /**
     * videoId and position are stored before the visibility check, so tapping another item while
     * the menu is open retargets Remove without replaying the slide. The menu slides down from one
     * menu height above its place over 2000 ms.
     */
    @Override
    public void onClickMenuMyWatchlist(final String videoId, int position) {
        this.videoId = videoId;
        this.position = position;

        if(rlMenuWatchlist.getVisibility() == View.VISIBLE){
            return;
        }
        rlMenuWatchlist.setVisibility(View.VISIBLE);
        ObjectAnimator slideAnimator = ObjectAnimator.ofFloat(rlMenuWatchlist, View.TRANSLATION_Y, - rlMenuWatchlist.getHeight(), 0);
        slideAnimator.setDuration(2000);
        slideAnimator.start();
    }

    /**
     * When no delegate is stored, it tries to fetch one from MainActivity; the result can still be
     * null, and callers inside try blocks absorb that.
     */
    public VideoDelegate getDelegate() {
        if (videoDelegate == null) {
            updateDelegate();
        }
        return videoDelegate;
    }

    /**
     * Removes the first entry whose video nid matches, ignoring case, and reloads the count from
     * preferences rather than decrementing it. The loop breaks right after the removal, so shifted
     * indexes are never read.
     */
    public void onUpdateMyWatchListFromRemove(String nid) {
        try {
            if (videoPlaylistsModel.size() > 0) {
                for (int i = 0; i < videoPlaylistsModel.size(); i++) {
                    VideoPlaylistModel videoPlMdl = videoPlaylistsModel.get(i);
                    if (videoPlMdl.getVideo().getNid().equalsIgnoreCase(nid)) {
                        videoPlaylistsModel.remove(videoPlMdl);
                        totalSize = SharedPrefUtils.getInstance().loadMyWatchListCount(getActivity());
                        updateVideoAmounts(totalSize);
                        break;
                    }
                }
                rvShelfVideos.getRecycledViewPool().clear();
                myWatchListAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onUpdateVideo(VideoModel videoModel) {
        myWatchListAdapter.updateItem(videoModel);
    }

    public void onUpdateMyWatchListFromAdd() {
        try {
            // Fully clears and reloads. If a load is already running, firstLoadItem marks a reload
            // that starts when that load finishes.
            videoPlaylistsModel.clear();
            rvShelfVideos.clearOnScrollListeners();
            pbLoader.setVisibility(View.VISIBLE);
            myWatchListAdapter.notifyDataSetChanged();
            firstLoadItem();
        } catch (Exception e) {
        }
    }

    /**
     * While a load runs, this only marks a reload; that load's success path calls it again.
     * Otherwise it resets the page buffer, empties the shown list and scrolls to the top before
     * requesting offset 0.
     */
    private void firstLoadItem() {
        if (isLoading) {
            reloadPending = true;
            return;
        }
        reloadPending = false;
        myWatchlist = new ArrayList<>();
        videoPlaylistsModel.clear();
        rvShelfVideos.scrollToPosition(0);
        isLoading = true;
        loadItemsAll(isEmptyWatchlist);
    }

    public void refreshPageContent() {
        onUpdateMyWatchListFromAdd();
    }

    /**
     * Pages like checkWatchlistUpdate, but it runs after firstLoadItem has emptied the shown list,
     * so onUpdateViewModel here simply copies the result.
     */
    private void loadItemsAll(final int offset) {
        SharedPreferences sp = this.getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
        getApi().getVideoPlaylists(new ApiCallback<List<VideoPlaylistModel>>() {
            @Override
            public void onSuccess(final List<VideoPlaylistModel> videoPlaylistModels) {
                try {
                    myWatchlist.addAll(videoPlaylistModels);
                    // a full page means more items may follow
                    if (videoPlaylistModels.size() >= 50) {
                        loadItemsAll(myWatchlist.size());
                    } else {
                        hideLoader();
                        myWatchListAdapter.hideLoadingIndicator();
                        if (isVisible()) {
                            onUpdateViewModel(myWatchlist);
                        }
                        if (myWatchlist.size() > 0) {
                            SharedPrefUtils.getInstance().saveMyWatchListCount(getActivity().getApplicationContext(), myWatchlist.size());
                            updateVideoAmounts(myWatchlist.size());
                        }
                        // isLoading is cleared before the pending check so the nested
                        // firstLoadItem call starts a real load instead of queuing again.
                        isLoading = false;
                        if (reloadPending) {
                            firstLoadItem();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                try {
                    // Clearing isLoading lets the next firstLoadItem start; a reload queued during
                    // this load stays unstarted.
                    isLoading = false;
                    hideLoader();
                    DialogHelper.showDialogSystem(getActivity(), getActivity().getResources().getString(R.string.error), error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, sp.getString("playlist_id", ""), TokenModel.getToken(), offset, 50);
    }
}
