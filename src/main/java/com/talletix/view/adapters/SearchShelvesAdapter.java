/*
 * Renders search results as list rows built on ArrayAdapter. Each row shows a video's title and
 * small screenshot, an optional kids badge and, when the video has a progress value, a bar whose
 * filled part is set through layout weight. Rows keep their child views in a SearchHolder stored
 * as the row's tag, so recycled rows skip the lookups. Taps on the image or on the gray background
 * both send that row's VideoModel to the VideoClick callback. updateItem swaps in a newer
 * VideoModel matched by nid and redraws the list, which is how progress changes reach rows already
 * shown.
 */
package com.talletix.view.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talletix.R;
import com.talletix.interfaces.listeners.VideoClick;
import com.talletix.models.VideoModel;
import com.talletix.utils.PicassoHelper;
import com.talletix.view.activities.MainActivity;

import java.util.List;

public class SearchShelvesAdapter extends ArrayAdapter<VideoModel> {
    private int layoutResourceId;
    private Context context;
    private List<VideoModel> videosList;
    private VideoClick videoClick;
    /**
     * Defaults for the kids flags. getView reads both again from the context each time it binds a
     * row.
     */
    private Boolean isKKidsEnabled = false;
    private Boolean isKKidsAvailable = true;

    /**
     * The context must be an Activity so getView can inflate rows, and a MainActivity so the kids
     * flags can be read. If the first cast fails, the outer catch returns the row as it was handed
     * in.
     */
    public SearchShelvesAdapter(Context context, int layoutResourceId,
                                List<VideoModel> data, VideoClick videoClick) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        // The list object passed to the ArrayAdapter constructor is also kept here, so updateItem
        // replaces elements in that same object.
        this.videosList = data;
        this.videoClick = videoClick;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        SearchHolder holder;
        try {
            // A row is inflated only when there is no view to recycle. Its children are found once
            // and cached in the holder on the row's tag.
            if (convertView == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                row = inflater.inflate(layoutResourceId, parent, false);
                holder = new SearchHolder();
                holder.txtTitleVideo = (TextView) row.findViewById(R.id.tv_title_video);
                holder.kidsBadge = row.findViewById(R.id.kids_badge);
                holder.imgVideo = (ImageView) row.findViewById(R.id.img_video);
                holder.imgGrayBg = (ImageView) row.findViewById(R.id.img_gray_bg);
                holder.rlProgressContainer = row.findViewById(R.id.rl_progress_container);
                holder.llPercentage = row.findViewById(R.id.ll_progress_percentage);
                row.setTag(holder);
            } else {
                holder = (SearchHolder) row.getTag();
            }
            final VideoModel videoModel = videosList.get(position);
            // If the context is not a MainActivity, this throws and the defaults are restored, so
            // kids content still gets its badge.
            try {
                isKKidsEnabled = ((MainActivity)context).getIsTalletixKidsEnabled();
                isKKidsAvailable = ((MainActivity)context).getIsTalletixKidsAvailable();
            } catch (Exception e) {
                e.printStackTrace();
                isKKidsEnabled = false;
                isKKidsAvailable = true;
            }
            // The badge shows only for kids content while kids mode is available but not turned
            // on. For example, available true and enabled true hides it.
            if(isKKidsAvailable && !isKKidsEnabled && videoModel.getIsKidsContent()) {
                holder.kidsBadge.setVisibility(View.VISIBLE);
            } else {
                holder.kidsBadge.setVisibility(View.GONE);
            }
            holder.txtTitleVideo.setText(videoModel.getTitle());
            PicassoHelper.getInstance(context).load(videoModel.getImageModel().getScreenshotsSmall())
                    .into(holder.imgVideo);
            // Each bind sets new listeners, so a recycled row opens the VideoModel it now shows
            // and not the one it showed before.
            holder.imgVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoClick.onClickVideo(videoModel);
                }
            });
            holder.imgGrayBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoClick.onClickVideo(videoModel);
                }
            });

            /* This is to show progress bar on each video item inside Search screen */
            if (videoModel.getUserProgressPercentage() == null) {
                holder.rlProgressContainer.setVisibility(View.GONE);
            } else {
                holder.rlProgressContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams paramsProgressPercentage = (LinearLayout.LayoutParams) holder.llPercentage.getLayoutParams();
                // intValue() drops any fraction, so a progress of 37.8 gives a weight of 37. A
                // null progress hides the whole bar instead.
                paramsProgressPercentage.weight = videoModel.getUserProgressPercentage().intValue();
                holder.llPercentage.setLayoutParams(paramsProgressPercentage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return row;
    }

    public List<VideoModel> getVideosList() {
        return videosList;
    }

    /**
     * Progress updates go through the same replace-by-nid path as any other item change.
     */
    public void updateItemProgressBar(VideoModel model) {
        updateItem(model);
    }

    /**
     * Replaces the first entry whose nid equals the model's and redraws the list. If nothing
     * matches, the list is left alone. Exceptions, such as one from a null nid on the given model,
     * are swallowed.
     */
    public void updateItem(VideoModel model) {
        try {
            int i = 0;
            while (i < videosList.size()) {
                String nid = videosList.get(i).getNid();
                if (model.getNid().equals(nid)) {
                    videosList.set(i, model);
                    notifyDataSetChanged();
                    break;
                }
                i++;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Per-row cache of child views, filled once when the row is inflated and read back from the
     * row tag.
     */
    public class SearchHolder {
        private ImageView imgVideo;
        private ImageView imgGrayBg;
        private TextView txtTitleVideo;
        private ImageView kidsBadge;
        private LinearLayout llPercentage;
        private RelativeLayout rlProgressContainer;
    }
}
