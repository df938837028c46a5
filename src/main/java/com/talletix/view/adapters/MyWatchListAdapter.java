/*
 * Lists watch-list entries, each wrapping a VideoModel, as shelf rows through the item hooks that
 * PaginationAdapter calls for creating, binding and sizing rows. Rows show title, thumbnail, an
 * optional description and a progress bar. Image and description taps go to VideoClick, and the
 * menu icon goes to MyWatchlistListener with the video's nid and row position. updateDataSet
 * appends a page, and updateItem swaps in a refreshed video matched by nid.
 */
package com.talletix.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.listeners.MyWatchlistListener;
import com.talletix.interfaces.listeners.VideoClick;
import com.talletix.models.VideoModel;
import com.talletix.models.VideoPlaylistModel;
import com.talletix.utils.PicassoHelper;

import java.util.List;

public class MyWatchListAdapter  extends PaginationAdapter {

    private List<VideoPlaylistModel> videoPlaylistModels;
    private Context context;
    private VideoClick videoClick;
    private MyWatchlistListener myWatchlistListener;

    public MyWatchListAdapter(Context context, VideoClick videoClick, MyWatchlistListener myWatchlistListener, List<VideoPlaylistModel> videoPlaylistModels) {
        this.context = context;
        this.videoClick = videoClick;
        this.myWatchlistListener = myWatchlistListener;
        this.videoPlaylistModels = videoPlaylistModels;
    }

    /**
     * Sets only the context and list; videoClick and myWatchlistListener stay null with this
     * constructor.
     */
    public MyWatchListAdapter(Context context, List<VideoPlaylistModel> videoPlaylistModels) {
        this.context = context;
        this.videoPlaylistModels = videoPlaylistModels;
    }

    //here we inflate view
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.shelf_videos_list_item, parent, false);
        //single item in collection list
        PaginationAdapter.ShelfDetailViewHolder shelfHolder = new PaginationAdapter.ShelfDetailViewHolder(view);
        return shelfHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        final VideoModel video = videoPlaylistModels.get(position).getVideo();
        PaginationAdapter.ShelfDetailViewHolder shelfHolder = (PaginationAdapter.ShelfDetailViewHolder) holder;
        // Any exception while binding is only printed, leaving the row with whatever had been set
        // before it.
        try {

            shelfHolder.tvTitleVideo.setText(video.getTitle());

            //picasso image view
            PicassoHelper.getInstance(context).load(video.getImageModel().getScreenshotsSmall()).into(shelfHolder.imgVideo);
            shelfHolder.itemView.setTag(position);
            //desc
            if (video.getDescriptionText() != null && !video.getDescriptionText().isEmpty()) {
                shelfHolder.tvDescVideo.setVisibility(View.VISIBLE);
                shelfHolder.tvDescVideo.setText(video.getDescriptionText());
            } else {
                shelfHolder.tvDescVideo.setVisibility(View.GONE);
            }

            // A null percentage hides the bar; otherwise the percentage becomes the fill's layout
            // weight, e.g. 40 gives weight 40, so its width is that weight's share of the
            // LinearLayout's total.
            if (video.getUserProgressPercentage() == null) {
                shelfHolder.rlProgressContainer.setVisibility(View.GONE);
            } else {
                shelfHolder.rlProgressContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shelfHolder.llPercentage.getLayoutParams();
                params.weight = video.getUserProgressPercentage();
                shelfHolder.llPercentage.setLayoutParams(params);
            }


            shelfHolder.imgMenuPlaylist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the video's nid together with the position this row was bound at.
                    myWatchlistListener.onClickMenuMyWatchlist(video.getNid(), position);
                }
            });

            shelfHolder.imgVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoClick.onClickVideo(video);
                }
            });


            shelfHolder.tvDescVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoClick.onClickVideo(video);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getDataSize() {
        return videoPlaylistModels.size();
    }

    public void updateDataSet(List<VideoModel> results) {
        // The page is appended to the same list object the adapter reads from.
        videoPlaylistModels.addAll(results);
        setLoadingAdded(false);
        // The inserted range starts at the old size: with 10 rows and 5 results the new size is
        // 15, so rows 10 to 14 are announced.
        notifyItemRangeInserted(videoPlaylistModels.size() - results.size(), results.size());
    }


    public void updateItemProgressBar(VideoModel videoModel) {
        updateItem(videoModel);
    }

    public void updateItem(VideoModel videoModel) {
        try {
            // Bounded by getItemCount from PaginationAdapter; the first entry whose video nid
            // equals the given one gets the new video and only that row is refreshed, and any
            // exception ends the search silently.
            for (int i = 0; i < getItemCount(); i++) {
                String nid = videoPlaylistModels.get(i).getVideo().getNid();
                if (videoModel.getNid().equals(nid)) {
                    videoPlaylistModels.get(i).setVideo(videoModel);
                    notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {

        }
    }
}
