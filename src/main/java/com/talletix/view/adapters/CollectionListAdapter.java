/*
 * Shows a collection as a RecyclerView list. Row 0 is a header for the main video, each following
 * row holds one entry from videosList, and one extra trailing row shows a loading spinner while
 * isLoadingAdded is set. getItemCount and getItemViewType both work from the list size plus the
 * header, so list index i sits at adapter position i + 1. Binding is left to subclasses, and the
 * holders wire click listeners that send watchlist and share actions to the VideoDelegate.
 * Creating a header holder copies its watchlist views into adapter fields, so updateMainVideoInfo
 * only has a visible effect once a header holder exists.
 */
package com.talletix.view.adapters;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.api.ApiFactory;
import com.talletix.api.interfaces.Api;
import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.interfaces.listeners.PlayListener;
import com.talletix.models.MyWatchlistId;
import com.talletix.models.VideoModel;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.view.ExpandableItemEpisodesView;
import com.talletix.view.ExpandableItemPlaylistView;
import com.talletix.view.ExpandableItemSupplierView;
import com.talletix.view.ExpandableMainView;
import com.talletix.view.RatingView;
import com.talletix.view.fragments.AboutTheMovieFragment;

import java.util.List;

public abstract class CollectionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The header is always adapter position 0, items follow it, and the loader is the single row
     * after the last item.
     */
    protected static final int TYPE_HEADER = 0;
    protected static final int TYPE_ITEM = 1;
    private static final int TYPE_LOADER = 2;

    /**
     * True while the trailing loader row counts toward getItemCount. setLoading changes it without
     * notifying RecyclerView, while showLoadingIndicator and hideLoadingIndicator also send a
     * notification.
     */
    protected boolean isLoadingAdded = false;
    /**
     * Set to true by either login check in this class; this class never sets it back to false.
     */
    protected boolean isLoggedin=false;
    /**
     * Assigned by HeaderCollectionHolder.initView. They are null until a header holder has been
     * created, and each new header holder replaces them.
     */
    public ImageView pAddWatchImg;
    public LinearLayout pLlWatchPlaylistView;
    public ExpandableMainView mainDescView;

    /**
     * Sticky flag: once the IS_LOGIN_LAST_VIDEO preference is seen above 0, this stays true and
     * that preference is no longer consulted.
     */
    public boolean isLastVideoLogin=false;

    protected Context context;
    protected VideoModel video;
    protected View view;
    protected AboutTheMovieFragment fragment;
    protected PlayListener playListener;
    /**
     * The caller's list reference is kept as passed in; addVideos, resetVideos and updateItem
     * change this list in place.
     */
    protected List<VideoModel> videosList;
    protected VideoDelegate videoDelegate;

    public CollectionListAdapter(Context context, PlayListener playListener, VideoModel video, List<VideoModel> videosList, VideoDelegate videoDelegate, AboutTheMovieFragment fragment) {
        this.context = context;
        this.playListener = playListener;
        this.video = video;
        this.videosList = videosList;
        this.videoDelegate = videoDelegate;
        this.fragment = fragment;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // The view type comes from getItemViewType for the row's position.
        if (viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.header_collection, viewGroup, false);
            return new HeaderCollectionHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.collection_videos_list_item, viewGroup, false);
            return new ItemHolder(view);

        } else if (viewType == TYPE_LOADER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.progress_item, viewGroup, false);
            return new PaginationAdapter.LoadingVH(view);
        }
        // Any other view type ends in a RuntimeException that names it.
        throw new RuntimeException("No match for " + viewType + ".");
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 videos, position 0 is the header, positions 1 to 3 are items and position 4 is
        // the loader. Position 4 only exists while isLoadingAdded is set, because only then does
        // getItemCount add that row.
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        } else if (position > videosList.size()) {
            return TYPE_LOADER;
        }

        return TYPE_ITEM;
    }

    public void showLoadingIndicator() {
        try {
            // The flag is set before counting, so getItemCount already includes the loader. With
            // 10 videos the count becomes 12 and row 11 is reported inserted. Any exception from
            // the notify call is swallowed.
            isLoadingAdded = true;
            notifyItemInserted(getItemCount() - 1);
        } catch (Exception e) {
        }
    }

    public void hideLoadingIndicator() {
        try {
            // The count is read after clearing the flag, so it equals the loader's former
            // position. With 10 videos the count drops to 11 and row 11 is reported removed.
            isLoadingAdded = false;
            notifyItemRemoved(getItemCount());
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return getVideosListCount();
    }

    protected int getVideosListCount() {
        // One extra row for the header, so an empty list still yields a count of 1 and shows the
        // header.
        int size = videosList.size() + 1;
        return isLoadingAdded ? size + 1 : size;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    public boolean isLoading() {
        return isLoadingAdded;
    }

    /**
     * The loader row, when shown, is reported removed and the new videos inserted after the header
     * and the old ones. With 10 existing videos and 5 added, rows 11 to 15 are inserted. When the
     * list held two videos or fewer, as on a first page, the whole list is refreshed instead.
     */
    public void addVideos(List<VideoModel> videos) {
        // This is the adapter position of the first new row: the old size plus the header. It is
        // also the position where the loader sat.
        int start = videosList.size() + 1;
        // Read before setLoading(false) clears it, because the removal notice below depends on
        // whether the loader was on screen.
        boolean loaderShown = isLoadingAdded;
        videosList.addAll(videos);
        // Clears the flag without notifying; the calls below cover the loader row.
        setLoading(false);
        if ((videosList.size() - videos.size() - 2) > 0) {
            if (loaderShown) notifyItemRemoved(start);
            notifyItemRangeInserted(start, videos.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the list's contents in place with the given videos, in order, and redraws every
     * row. The loader flag is left as it was.
     */
    public void resetVideos(List<VideoModel> videos) {
        videosList.clear();
        for (int i = 0; i < videos.size(); i++) {
            videosList.add(i, videos.get(i));
        }
        notifyDataSetChanged();
    }

    public void updateMainVideoInfo(VideoModel video) {
        try {
            this.video = video;
            // A null or zero watchlist value selects the add icon, and any value above zero
            // selects the remove icon. The tag set here is what the header's click listener
            // compares to decide between delete and add.
            if (video.getIsInWatchlist() != null && video.getIsInWatchlist() > 0) {
                pAddWatchImg.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_watch_delete));
                pAddWatchImg.setTag(context.getResources().getString(R.string.Remove_from_Watchlist));
            } else {
                pAddWatchImg.setTag(context.getResources().getString(R.string.Add_to_Watchlist));
                pAddWatchImg.setImageDrawable(context.getResources().getDrawable(R.drawable.add_watchlist_icon));

            }
            // Asks RecyclerView to rebind the header row at position 0.
            notifyItemChanged(0);

            SharedPreferences sharedpreferences = context.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
            if(!isLastVideoLogin){
                if(sharedpreferences.getInt("IS_LOGIN_LAST_VIDEO",0)>0){
                    isLastVideoLogin=true;
                }

            }
            // Either the islogin string preference equal to "true" or the sticky flag reveals the
            // watchlist controls. Unlike the header's own check, this one does not ask
            // SharedPrefUtils, and this method only ever shows the controls, never hides them.
            if (sharedpreferences.getString("islogin","").equals("true") || isLastVideoLogin){

                pAddWatchImg.setVisibility(View.VISIBLE);
                pLlWatchPlaylistView.setVisibility(View.VISIBLE);
                isLoggedin=true;

            }

        } catch (Exception e) {
            // Failures are printed and the rest of the update is skipped, for example when no
            // header holder has set pAddWatchImg yet. The video field has already been replaced by
            // the time that happens.
            e.printStackTrace();
        }
    }


    /**
     * Number of videos alone, without the header or loader rows.
     */
    public int getDataCount() {
        return videosList.size();
    }

    public void setLoading(boolean loading) {
        isLoadingAdded = loading;
    }


    private Api getApi() {
        return ApiFactory.INSTANCE.createApi();
    }

    /**
     * Returns the list index, not the adapter position, which is one higher because of the header.
     * A match on the first entry and no match at all both return 0.
     */
    public int getLastPlayedVideoPosition(String nid) {
        for (int i = 0; i < videosList.size(); i++) {
            if (videosList.get(i).getNid().equals(nid)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * The first entry with a matching `nid` is replaced and its row, one below the header,
     * refreshed. When nothing matches, or any call fails, the exception is ignored and the list
     * stays as it was.
     */
    public void updateItem(VideoModel videoModel) {
        try {
            for (int i = 0; i < getItemCount(); i++) {
                VideoModel video = videosList.get(i);
                String id = video.getNid();
                if (videoModel.getNid().equals(id)) {
                    videosList.set(i, videoModel);
                    notifyItemChanged(i + 1);
                    break;
                }
            }
        } catch (Exception ignored) {

        }
    }


    /**
     * Header row for the main video. It looks up its views once and hands the watchlist ones to
     * the adapter. It then sets the caption icon, the login-dependent controls, the click handlers
     * and the progress bar from the adapter's video field as it stands when the holder is created.
     */
    public class HeaderCollectionHolder extends RecyclerView.ViewHolder {

        protected ImageView imgPlay;
        protected RelativeLayout rlCoverVideo, rlVideoCover;
        protected ImageView imgVideoMovie;
        protected TextView tvTitle, tvNumVideo, tvVideoDuration, tvTitleFirstVideo, tvTagLine;
        protected LinearLayout addLlPlayList, llShareView;
        protected ExpandableMainView expandableMainView;
        protected TextView tvSubInfoSupplier, tvSubInfoFilmmake, tvSubInfoLanguage, tvSubInfoSubject, tvSubInfoCast;
        protected TextView tvSubInfoSupplierValue, tvSubInfoFilmmakeValue, tvSubInfoLanguageValue, tvSubInfoSubjectValue, tvSubInfoCastValue;
        protected LinearLayout llSubInfoSupplier, llSubInfoFilmmake, llSubInfoLanguage, llSubInfoSubject, llSubInfoCast;
        protected RatingView ratingView;
        protected ImageView imgAdd,imgCC;
        protected RelativeLayout rlProgressContainer;
        protected LinearLayout llPercentage;
        protected LinearLayout csmLayout;
        protected ImageView csmAge;




        public HeaderCollectionHolder(@NonNull View itemView) {

            super(itemView);
            initView(itemView);

        }

        private void initView(View itemView) {
            imgPlay = itemView.findViewById(R.id.img_play);
            rlCoverVideo = itemView.findViewById(R.id.rl_cover_video);
            imgVideoMovie = itemView.findViewById(R.id.img_video);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvNumVideo = itemView.findViewById(R.id.tv_num_video);
            tvVideoDuration = itemView.findViewById(R.id.tv_video_duration);
            tvTitleFirstVideo = itemView.findViewById(R.id.tv_title_first_video);
            tvTagLine = itemView.findViewById(R.id.tv_tag_line);
            rlVideoCover = itemView.findViewById(R.id.rl_video_cover);
            expandableMainView = itemView.findViewById(R.id.view_expandable_main);
            // The sub-info rows and the playlist and share buttons are looked up inside the
            // expandable view rather than the whole header.
            tvSubInfoSupplier = expandableMainView.findViewById(R.id.txt_sub_info_one);
            tvSubInfoFilmmake = expandableMainView.findViewById(R.id.txt_sub_info_second);
            tvSubInfoLanguage = expandableMainView.findViewById(R.id.txt_sub_info_third);
            tvSubInfoSubject = expandableMainView.findViewById(R.id.txt_sub_info_four);
            tvSubInfoCast = expandableMainView.findViewById(R.id.txt_sub_info_five);
            tvSubInfoSupplierValue = expandableMainView.findViewById(R.id.txt_sub_info_one_value);
            tvSubInfoFilmmakeValue = expandableMainView.findViewById(R.id.txt_sub_info_second_value);
            tvSubInfoLanguageValue = expandableMainView.findViewById(R.id.txt_sub_info_third_value);
            tvSubInfoSubjectValue = expandableMainView.findViewById(R.id.txt_sub_info_four_value);
            tvSubInfoCastValue = expandableMainView.findViewById(R.id.txt_sub_info_five_value);
            llSubInfoSupplier = expandableMainView.findViewById(R.id.ll_sub_info_one);
            llSubInfoFilmmake = expandableMainView.findViewById(R.id.ll_sub_info_second);
            llSubInfoLanguage = expandableMainView.findViewById(R.id.ll_sub_info_third);
            llSubInfoSubject = expandableMainView.findViewById(R.id.ll_sub_info_four);
            llSubInfoCast = expandableMainView.findViewById(R.id.ll_sub_info_five);
            addLlPlayList = expandableMainView.findViewById(R.id.layout_add_playlist);
            llShareView = expandableMainView.findViewById(R.id.layout_add_share);
            ratingView = itemView.findViewById(R.id.view_rating);
            imgAdd = itemView.findViewById(R.id.img_add);
            imgCC = itemView.findViewById(R.id.img_cc);
            csmLayout=itemView.findViewById(R.id.csm_layout);
            csmAge = itemView.findViewById(R.id.csm_age);
            // Exposes these views to updateMainVideoInfo; the next header holder created
            // overwrites these references.
            CollectionListAdapter.this.mainDescView = expandableMainView;
            CollectionListAdapter.this.pAddWatchImg = imgAdd;
            CollectionListAdapter.this.pLlWatchPlaylistView = addLlPlayList;

            // The first failure in this block skips everything after it. For example, a null
            // caption flag means the login check and both click listeners are never set up.
            try {
                imgCC.setVisibility(View.VISIBLE);
                // A caption flag of 1 shows the caption icon; any other value shows the no-caption
                // icon.
                if (video.getHasCaption().equals(1)) {
                    imgCC.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_cc_about_movie));
                } else {
                    imgCC.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_no_cc));
                }


                SharedPreferences sharedPreference =context.getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
                if(!isLastVideoLogin){
                    if(sharedPreference.getInt("IS_LOGIN_LAST_VIDEO",0)>0){
                        isLastVideoLogin=true;
                    }

                }


                // Any of three sources can grant the logged-in state here; when none does, the add
                // icon and the playlist row are hidden.
                if (sharedPreference.getString("islogin","").equals("true") || SharedPrefUtils.getInstance().isUserLoggedIn() || isLastVideoLogin){
                    updateWatchlistView();
                    imgAdd.setVisibility(View.VISIBLE);
                    // pLlWatchPlaylistView was just set to addLlPlayList, so this toggles that
                    // same row.
                    pLlWatchPlaylistView.setVisibility(View.VISIBLE);
                    isLoggedin=true;

                }else{
                    imgAdd.setVisibility(View.GONE);
                    pLlWatchPlaylistView.setVisibility(View.GONE);
                }



                addLlPlayList.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row is disabled for the duration of the click and enabled again
                        // before the handler returns.
                        addLlPlayList.setEnabled(false);

                        // The action is chosen from the tag, which updateWatchlistView and
                        // updateMainVideoInfo also maintain, so the tag is the header's record of
                        // watchlist state. The icon and tag flip right after the delegate call
                        // without reading any result from it. The id comes from the adapter's
                        // video field at click time, so after updateMainVideoInfo the new video is
                        // used.
                        if (imgAdd.getTag().equals(context.getResources().getString(R.string.Remove_from_Watchlist))) {
                            videoDelegate.deleteFromMyWatchlist(MyWatchlistId.getGetNid(), video.getNid(),null);
                            imgAdd.setTag(context.getResources().getString(R.string.Add_to_Watchlist));
                            imgAdd.setImageDrawable(context.getResources().getDrawable(R.drawable.add_watchlist_icon));
                            addLlPlayList.setEnabled(true);
                        } else {
                            videoDelegate.addVideoToMyWatchList(MyWatchlistId.getGetNid(), video.getNid(),null);
                            imgAdd.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_watch_delete));
                            imgAdd.setTag(context.getResources().getString(R.string.Remove_from_Watchlist));
                            addLlPlayList.setEnabled(true);

                        }

                    }
                });

                llShareView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Share failures are printed instead of escaping the click handler.
                            videoDelegate.onClickShare(video);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();

            }

            // These lines sit outside the try above, so they run even when the caption or login
            // setup failed.
            rlProgressContainer = itemView.findViewById(R.id.rl_progress_container);
            llPercentage = itemView.findViewById(R.id.ll_progress_percentage);
            rlProgressContainer.setVisibility(View.GONE);

            // With no progress value the bar stays hidden. Otherwise the value becomes the layout
            // weight of the filled part, so 40 gives a weight of 40.
            if (video.getUserProgressPercentage() == null) {
                rlProgressContainer.setVisibility(View.GONE);
            } else {
                rlProgressContainer.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llPercentage.getLayoutParams();
                params.weight = video.getUserProgressPercentage();
                llPercentage.setLayoutParams(params);

            }

        }

        /**
         * Same mapping as updateMainVideoInfo: above zero means the remove icon and tag, while
         * null or zero means add. It applies to this holder's own icon, and failures are printed.
         */
        private void updateWatchlistView() {
            try {
                if (video.getIsInWatchlist() != null && video.getIsInWatchlist() > 0) {
                    imgAdd.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_watch_delete));
                    imgAdd.setTag(context.getResources().getString(R.string.Remove_from_Watchlist));
                } else {
                    imgAdd.setTag(context.getResources().getString(R.string.Add_to_Watchlist));
                    imgAdd.setImageDrawable(context.getResources().getDrawable(R.drawable.add_watchlist_icon));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Row for one collection entry; only its views are found here, and filling its text and images
     * is not done in this holder. Its watchlist icon is chosen from SharedPrefUtils for the
     * adapter's video field, not for a list entry.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {

        protected TextView tvNumVideos, tvTitle, tvTime;
        protected ImageView imgVideo, imgMenuPlaylist,imgAddedToCollection;
        protected LinearLayout llMoreInfo;
        protected RelativeLayout rlViewAddToWatchlist;
        protected TextView tvTitleViewAddToWatchlist;
        protected ExpandableItemEpisodesView expandableItemEpisodesView;
        protected ExpandableItemPlaylistView expandableItemPlaylistView;
        protected ExpandableItemSupplierView expandableItemSupplierView;
        protected RelativeLayout rlProgressContainer;
        protected LinearLayout llPercentage;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);

            initView(itemView);
        }

        private void initView(View itemView) {
            tvNumVideos = itemView.findViewById(R.id.tv_num_video);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvTime = itemView.findViewById(R.id.tv_time);
            imgVideo = itemView.findViewById(R.id.img_video);
            imgMenuPlaylist = itemView.findViewById(R.id.img_menu_playlist);
            llMoreInfo = itemView.findViewById(R.id.ll_more_info);
            rlViewAddToWatchlist = itemView.findViewById(R.id.rl_view_add_to_watchlist);
            imgAddedToCollection = itemView.findViewById(R.id.img_added_to_collection);

            // Tapping the menu swaps the menu icon and the more-info block for the
            // add-to-watchlist view; nothing in this holder swaps them back.
            imgMenuPlaylist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    imgMenuPlaylist.setVisibility(View.GONE);
                    llMoreInfo.setVisibility(View.GONE);
                    rlViewAddToWatchlist.setVisibility(View.VISIBLE);
                }
            });

            // The icon is set once when the holder is created, and the click below does not change
            // it.
            if (SharedPrefUtils.getInstance().loadAddedMyWatchlist(context,video.getNid())){
                imgAddedToCollection.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_watch_delete));
            }else{
                imgAddedToCollection.setImageDrawable(context.getResources().getDrawable(R.drawable.add_watchlist_icon));
            }

            rlViewAddToWatchlist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The stored flag is read again at click time to choose between delete and
                    // add.
                    if (SharedPrefUtils.getInstance().loadAddedMyWatchlist(context,video.getNid())){
                        videoDelegate.deleteFromMyWatchlist(MyWatchlistId.getGetNid(), video.getNid(),null);
                    }else{
                        videoDelegate.addVideoToMyWatchList(MyWatchlistId.getGetNid(), video.getNid(),null);
                    }
                }

            });

            tvTitleViewAddToWatchlist = itemView.findViewById(R.id.tv_title_view_add_to_watchlist);

            expandableItemEpisodesView = itemView.findViewById(R.id.view_expandable_episodes_item);
            expandableItemPlaylistView = itemView.findViewById(R.id.view_expandable_playlist_item);
            expandableItemSupplierView = itemView.findViewById(R.id.view_expandable_supplier_item);
            rlProgressContainer = itemView.findViewById(R.id.rl_progress_container);
            llPercentage = itemView.findViewById(R.id.ll_progress_percentage);

        }

    }

}
