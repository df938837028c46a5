/*
 * Shows a paged list of partly watched videos. Each row has a title, a thumbnail, a watched-time
 * label and an optional progress bar. The list given to the constructor is kept by reference:
 * updateDataSet appends to it, and updateDeleteVideo and updateItem remove or replace entries in
 * place, each followed by the matching RecyclerView notify call. Binding wires each row to three
 * listeners: resume and play go to ResumeClick, the thumbnail to VideoClick, and the menu icon to
 * ContinueWatchlistListener with the nid and row position.
 */
package com.talletix.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.listeners.ContinueWatchlistListener;
import com.talletix.interfaces.listeners.ResumeClick;
import com.talletix.interfaces.listeners.VideoClick;
import com.talletix.models.VideoModel;
import com.talletix.utils.PicassoHelper;

import java.util.List;

public class ContinueWatchlistAdapter extends PaginationAdapter {

    private Context context;
    private List<VideoModel> videosList;
    /**
     * Read each time a holder is created: true inflates the collect item layout, false the
     * standard list item; both layouts must contain every ID the view holder looks up.
     */
    private Boolean isLandscope = false;
    private ResumeClick resumeClick;
    private VideoClick videoClick;
    private ContinueWatchlistListener continueWatchlistListener;

    public ContinueWatchlistAdapter(Context context, VideoClick videoClick, ResumeClick resumeClick,
                                    ContinueWatchlistListener continueWatchlistListener,
                                    List<VideoModel> videosList, Boolean isLandscope) {
        this.context = context;
        this.videoClick = videoClick;
        this.resumeClick = resumeClick;
        this.videosList = videosList;
        this.isLandscope = isLandscope;
        this.continueWatchlistListener = continueWatchlistListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Stays null if inflation or holder construction throws, since the exception is only
        // printed.
        RecyclerView.ViewHolder viewHolder = null;

        try {
            View view;
            if (isLandscope) {
                view = inflater.inflate(R.layout.shelf_videos_list_collect_item, parent, false);
            } else {
                view = inflater.inflate(R.layout.shelf_videos_list_item, parent, false);
            }
            viewHolder = new ContinueVideosViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {
        try {
            // The position indexes videosList directly, and the cast below assumes the holder came
            // from onCreateItemViewHolder; any exception is printed and leaves the row partly
            // bound.
            final VideoModel video = videosList.get(position);

            ContinueVideosViewHolder continueVideosViewHolder = (ContinueVideosViewHolder) holder;
            continueVideosViewHolder.tvTitleVideo.setText(video.getTitle());
            PicassoHelper.getInstance(context).load(video.getImageModel().getScreenshotsSmall()).into(continueVideosViewHolder.imgVideo);
            continueVideosViewHolder.itemView.setTag(position);

            // Every row uses the continue-watching form: the normal description block is hidden
            // and the block with resume text and time is shown.
            continueVideosViewHolder.llNormalContianer.setVisibility(View.GONE);
            continueVideosViewHolder.llContinueContainer.setVisibility(View.VISIBLE);
            continueVideosViewHolder.tvTitleVideo.setText(video.getTitle());
            continueVideosViewHolder.tvResumeTime.setText(timeTextValue(video));

            continueVideosViewHolder.tvResume.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resumeClick.onClickResumeVideo(video);
                }
            });

            // A null percentage hides the bar; otherwise the raw percentage becomes the fill
            // view's LinearLayout weight, e.g. 30 gives weight 30, and setLayoutParams is called
            // so the new weight takes effect.
            if (video.getUserProgressPercentage() == null) {
                continueVideosViewHolder.rlProgressContainer.setVisibility(View.GONE);
            } else {
                continueVideosViewHolder.rlProgressContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams llParamsPercentage = (LinearLayout.LayoutParams) continueVideosViewHolder.llPercentage.getLayoutParams();
                llParamsPercentage.weight = video.getUserProgressPercentage();
                continueVideosViewHolder.llPercentage.setLayoutParams(llParamsPercentage);
            }

            continueVideosViewHolder.imgMenuPlaylist.setVisibility(View.GONE);
            continueVideosViewHolder.imgMenuContinuePlaylist.setVisibility(View.VISIBLE);

            continueVideosViewHolder.imgMenuContinuePlaylist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the nid with the position captured when this row was bound.
                    continueWatchlistListener.onClickMenuContinueWatchlist(video.getNid(), position);
                }
            });

            continueVideosViewHolder.imgVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoClick.onClickVideo(video);
                }
            });

            // The play overlay resumes like the resume text, while a tap on the thumbnail itself
            // goes to VideoClick instead.
            continueVideosViewHolder.imgPlay.setVisibility(View.VISIBLE);
            continueVideosViewHolder.imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resumeClick.onClickResumeVideo(video);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDataSize() {
        return videosList.size();
    }

    /**
     * Appends the new videos and clears the loading flag. It then reports only the appended range
     * as inserted, e.g. 10 existing plus 5 new gives start 10 and count 5.
     */
    public void updateDataSet(List<VideoModel> videos) {
        videosList.addAll(videos);
        setLoadingAdded(false);
        this.notifyItemRangeInserted(videosList.size() - videos.size(), videos.size());
    }

    /**
     * Removes only the first entry whose nid matches and notifies that one index; an unknown nid
     * changes nothing.
     */
    public void updateDeleteVideo(String nid) {
        for (int i = 0; i < videosList.size(); i++) {
            if (videosList.get(i).getNid().equals(nid)) {
                videosList.remove(i);
                notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Null progress or running time count as zero, so a video with no running time shows "0 of 0
     * mins". Example: 5400 seconds at 50 percent gives 90 total minutes, 45 watched, and "45 of 90
     * mins".
     */
    private String timeTextValue(VideoModel videoModel) {
        int userProgressPercentage = videoModel.getUserProgressPercentage() == null ? 0 : videoModel.getUserProgressPercentage();

        int totalTime = videoModel.getRunningTime() == null ? 0 : videoModel.getRunningTime().intValue();
        // running time is in seconds
        int totalTimeMins = totalTime / 60;


        // Integer math truncates both steps, e.g. 119 seconds is 1 minute, and 33 percent of 1
        // minute shows 0.
        int userTotalTimeWatched = userProgressPercentage == 0 ? 0 : (userProgressPercentage * totalTimeMins) / 100;
        return userTotalTimeWatched + " of " + totalTimeMins + " mins";
    }


    /**
     * Handles a progress change as a full replace and rebind of the matching row.
     */
    public void updateItemProgressBar(VideoModel videoModel) {
        updateItem(videoModel);
    }

    /**
     * Replaces the first entry with the same nid and notifies that index, so the row rebinds with
     * the new progress and time text. The loop runs to getItemCount, and any exception ends the
     * update silently.
     */
    public void updateItem(VideoModel model) {
        try {
            for (int i = 0; i < getItemCount(); i++) {
                String nid = videosList.get(i).getNid();
                if (model.getNid().equals(nid)) {
                    videosList.set(i, model);
                    this.notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {

        }
    }


    /**
     * Finds every control once when the holder is created, so binding only sets values; a lookup
     * yields null if the inflated layout lacks that ID.
     */
    public class ContinueVideosViewHolder extends RecyclerView.ViewHolder {

        public View mItemView;
        private TextView tvTitleVideo, tvResume, tvResumeTime;
        private ImageView imgMenuPlaylist, imgMenuContinuePlaylist, imgVideo, imgPlay;
        private RelativeLayout rlProgressContainer;
        private LinearLayout llNormalContianer, llContinueContainer, llPercentage;


        public ContinueVideosViewHolder(View itemView) {
            super(itemView);

            mItemView = itemView;
            tvTitleVideo = itemView.findViewById(R.id.tv_continue_title);
            tvResume = itemView.findViewById(R.id.tv_continue_resume);
            tvResumeTime = itemView.findViewById(R.id.tv_continue_time);
            imgMenuPlaylist = itemView.findViewById(R.id.img_menu_playlist);
            imgMenuContinuePlaylist = itemView.findViewById(R.id.img_continue_menu_playlist);
            imgVideo = itemView.findViewById(R.id.img_video);
            imgPlay = itemView.findViewById(R.id.img_play);
            rlProgressContainer = itemView.findViewById(R.id.rl_progress_container);
            llPercentage = itemView.findViewById(R.id.ll_progress_percentage);
            llContinueContainer = itemView.findViewById(R.id.ll_continue_watching_container);
            llNormalContianer = itemView.findViewById(R.id.ll_video_desc_container);

        }
    }
}
