/*
 * Binds the videos of one shelf by filling PaginationAdapter's hooks getDataSize,
 * onCreateItemViewHolder and onBindItemViewHolder. setData sets the list and displayMode. A mode
 * above 0 gives vertical poster cells without titles, and 0 gives screenshot cells with titles.
 * Each cell may show a progress bar weighted by the user's progress. Taps reach VideoClick at most
 * once per 500 ms, using one timestamp shared by all cells of the adapter. updateItem replaces a
 * single video by nid and rebinds only that cell.
 */
package com.talletix.view.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.listeners.VideoClick;
import com.talletix.models.VideoModel;
import com.talletix.utils.PicassoHelper;

import java.util.List;

public class ShelfVideosAdapter extends PaginationAdapter {

    /**
     * Minimum gap in milliseconds between two accepted taps.
     */
    private static final long CLICK_TIME_INTERVAL = 500;
    private Context context;
    private VideoClick videoClick;
    private List<VideoModel> videosList;
    /**
     * The clock starts at construction, so a tap within 500 ms of creating the adapter is ignored
     * as well.
     */
    private long mLastClickTime = System.currentTimeMillis();
    private RecyclerView mRecyclerView;
    /**
     * 0 means horizontal screenshot cells. Any positive value switches to vertical poster cells.
     */
    private int displayMode = 0;

    public ShelfVideosAdapter(Context context, VideoClick videoClick) {
        super();
        this.context = context;
        this.videoClick = videoClick;
    }

    /**
     * A null displayMode resets the mode to 0. A redraw happens only when a different list object
     * is passed. Passing the same list again, even with changed contents or a new mode, does not
     * notify.
     */
    public void setData(List<VideoModel> videosList, Integer displayMode) {
        if (displayMode != null) {
            this.displayMode = displayMode;
        } else {
            this.displayMode = 0;
        }
        if (this.videosList != videosList) {
            this.videosList = videosList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, LayoutInflater inflater) {
        View view;
        // The layout is chosen from the current displayMode, so setData must run before cells are
        // created.
        if (displayMode > 0) {
            view = inflater.inflate(R.layout.shelf_videos_item_vertical, viewGroup, false);
        } else {
            view = inflater.inflate(R.layout.shelf_videos_item, viewGroup, false);
        }
        return new ShelfVideosViewHolder(view);
    }


    @Override
    protected int getDataSize() {
        return videosList == null ? 0 : videosList.size();
    }


    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            final VideoModel videoModel = videosList.get(position);
            final ShelfVideosViewHolder holder = (ShelfVideosViewHolder) viewHolder;
            if (holder == null) {
                return;
            }
            String imageRef ="";
            if (displayMode > 0) {
                imageRef = videoModel.getImageModel().getPosterSmall();
                // In poster mode the title is cleared rather than left alone, so a recycled cell
                // never keeps an older title.
                holder.tvTitleVideo.setText("");
            } else {
                imageRef = videoModel.getImageModel().getScreenshotsSmall();
                holder.tvTitleVideo.setText(videoModel.getTitle());
            }
            PicassoHelper.getInstance(context).load(imageRef)
                    .into(holder.imgVideo);

            Log.d("images", String.valueOf(videoModel.getImageModel().getScreenshotsSmall()));

            if (videoModel.getUserProgressPercentage() == null) {
                holder.rlProgressContainer.setVisibility(View.GONE);
            } else {
                holder.rlProgressContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams paramsProgressPercentage = (LinearLayout.LayoutParams) holder.llPercentage.getLayoutParams();
                // The progress value becomes the fill's weight, with any fraction dropped. A null
                // progress hides the whole bar.
                paramsProgressPercentage.weight = videoModel.getUserProgressPercentage().intValue();
                holder.llPercentage.setLayoutParams(paramsProgressPercentage);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps closer than CLICK_TIME_INTERVAL to the last accepted tap are dropped.
                    // For example, if the last tap was accepted at t=1000, a tap at 1300 (300
                    // elapsed) is ignored. A tap at 1600 is passed on and becomes the new
                    // reference time.
                    long currentClickTime = System.currentTimeMillis();
                    long elapsedTime = currentClickTime - mLastClickTime;
                    if (elapsedTime < CLICK_TIME_INTERVAL) {
                        return;
                    }
                    mLastClickTime = currentClickTime;
                    videoClick.onClickVideo(videoModel);
                }
            });

            // Here position is the index of the view within recycler view param passed as Object is set to ViewHolder's itemView
            holder.itemView.setTag(position);

        } catch (Exception e) {
            // A binding error is only printed, and the cell keeps whatever was set before the
            // failure.
            e.printStackTrace();
        }
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void updateItemProgressBar(VideoModel model) {
        updateItem(model);
    }

    /**
     * Scans for the first video with the same nid, replaces it in videosList and rebinds only that
     * index. If nothing matches, everything stays as it was. Errors, such as a null list or a null
     * nid on the model, are swallowed.
     */
    public void updateItem(VideoModel model) {
        try {
            int i = 0;
            while (i < getItemCount()) {
                String nid = videosList.get(i).getNid();
                if (model.getNid().equals(nid)) {
                    videosList.set(i, model);
                    notifyItemChanged(i);
                    break;
                }
                i++;
            }
        } catch (Exception e) {
        }
    }

    /**
     * mItemView is public so the outer shelf's scroll listener can read the cell's left edge.
     */
    public class ShelfVideosViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitleVideo;
        private ImageView imgVideo;
        private RelativeLayout rlProgressContainer;
        private LinearLayout llPercentage;
        public View mItemView;

        public ShelfVideosViewHolder(View itemView) {
            super(itemView);
            mItemView = itemView;
            tvTitleVideo = (TextView) itemView.findViewById(R.id.tv_title_video);
            imgVideo = (ImageView) itemView.findViewById(R.id.img_video);
            rlProgressContainer = itemView.findViewById(R.id.rl_progress_container);
            llPercentage = itemView.findViewById(R.id.ll_progress_percentage);
        }
    }
}
