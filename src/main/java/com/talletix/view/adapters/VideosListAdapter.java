/*
 * Shows a paginated list of video rows on top of PaginationAdapter, each with thumbnail, title,
 * description, an optional kids badge and a progress bar. Taps on the image or description go to
 * VideoClick.onClickVideo. The adapter keeps the caller's list and writes into it: updateDataSet
 * appends a page, and updateItem replaces the row whose nid matches. The kids flags are read from
 * MainActivity on every bind.
 */
package com.talletix.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.listeners.VideoClick;
import com.talletix.models.VideoModel;
import com.talletix.models.VideoPlaylistModel;
import com.talletix.utils.PicassoHelper;
import com.talletix.view.activities.MainActivity;

import java.util.List;

public class VideosListAdapter extends PaginationAdapter {

    private Context context;
    private List<VideoModel> videosList;
    private List<VideoPlaylistModel> videoPlaylistModels;
    private VideoClick videoClick;
    /**
     * Set once in the constructor; it decides whether the kids badge may ever appear.
     */
    private Boolean isFromSearch;
    /**
     * These two flags are overwritten on each bind, so the initial values only describe the state
     * before the first bind.
     */
    private Boolean isKKidsEnabled = false;
    private Boolean isKKidsAvailable = true;

    public VideosListAdapter(Context context, VideoClick videoClick, List<VideoModel> videosList, Boolean isFromSearch) {
        this.context = context;
        this.videoClick = videoClick;
        this.videosList = videosList;
        this.isFromSearch = isFromSearch;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, LayoutInflater inflater) {
        // Every data row is inflated from the same layout into ShelfDetailViewHolder.
        View v = inflater.inflate(R.layout.shelf_videos_list_item, parent, false);
        return new PaginationAdapter.ShelfDetailViewHolder(v);
    }

    @Override
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, int position) {

        final VideoModel video = videosList.get(position);
        PaginationAdapter.ShelfDetailViewHolder shelfVH = (PaginationAdapter.ShelfDetailViewHolder) holder;
        shelfVH.tvTitleVideo.setText(video.getTitle());
        PicassoHelper.getInstance(this.context).load(video.getImageModel().getScreenshotsSmall()).into(shelfVH.imgVideo);
        // The adapter position is stored as the row's tag, for code that reads it back from the
        // view.
        shelfVH.itemView.setTag(position);

        // Reading the flags requires the context to be a MainActivity. Any other context makes the
        // cast throw, and the catch falls back to kids mode off and available.
        try {
            isKKidsEnabled = ((MainActivity)context).getIsTalletixKidsEnabled();
            isKKidsAvailable = ((MainActivity)context).getIsTalletixKidsAvailable();
        } catch (Exception e) {
            e.printStackTrace();
            isKKidsEnabled = false;
            isKKidsAvailable = true;
        }

        // The badge appears only in search results, only while kids mode is available but not
        // enabled, and only for kids content. Every other combination hides it.
        if (isKKidsAvailable && isFromSearch && !isKKidsEnabled && video.getIsKidsContent()) {
            shelfVH.kidsBadge.setVisibility(View.VISIBLE);
        } else {
            shelfVH.kidsBadge.setVisibility(View.GONE);
        }

        // The description view is visible in both branches; only its text differs, with an empty
        // string when there is no description.
        if (video.getDescriptionText() != null && !video.getDescriptionText().isEmpty()) {
            shelfVH.tvDescVideo.setVisibility(View.VISIBLE);
            shelfVH.tvDescVideo.setText(video.getDescriptionText());
        } else {
            shelfVH.tvDescVideo.setVisibility(View.VISIBLE);
            shelfVH.tvDescVideo.setText("");
        }
        // The playlist menu in the shared row layout is always hidden in this list.
        shelfVH.imgMenuPlaylist.setVisibility(View.GONE);
        // Image and description taps report the same captured video, which is the item bound at
        // this position.
        shelfVH.imgVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoClick.onClickVideo(video);
            }
        });
        shelfVH.tvDescVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoClick.onClickVideo(video);
            }
        });

        if (video.getUserProgressPercentage() == null) {
            shelfVH.rlProgressContainer.setVisibility(View.GONE);
        } else {
            ((ShelfDetailViewHolder) shelfVH).rlProgressContainer.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) shelfVH.llPercentage.getLayoutParams();
            // The percentage is truncated to an int and used as the bar's layout weight.
            params.weight = video.getUserProgressPercentage().intValue();
            shelfVH.llPercentage.setLayoutParams(params);
        }
    }

    @Override
    public int getDataSize() {
        // Counts only the shared data list.
        return videosList.size();
    }

    /**
     * Appends to the list given to the constructor, so the caller sees the new items too. The new
     * items are reported inserted: 20 old plus 10 new inserts 10 rows from position 20.
     */
    public void updateDataSet(List<VideoModel> videoModelList) {
        this.videosList.addAll(videoModelList);
        setLoadingAdded(false);
        notifyItemRangeInserted(this.videosList.size() - videoModelList.size(), videoModelList.size());
    }

    /**
     * Delegates directly to updateItem, which already redraws the changed row.
     */
    public void updateItemProgressBar(VideoModel videoModel) {
        updateItem(videoModel);
    }

    public void updateItem(VideoModel videoModel) {
        try {
            // The first row whose nid equals the incoming model's nid is replaced and redrawn, and
            // the loop then stops. Any exception during the search, such as a null nid on
            // videoModel, is swallowed and leaves the list as it stands.
            for (int i = 0; i < getItemCount(); i++) {
                String nid = videosList.get(i).getNid();
                if (videoModel.getNid().equals(nid)) {
                    videosList.set(i, videoModel);
                    notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }
}
