/*
 * Binds a collection screen made of one header for the parent video followed by one row per child
 * video, using the holders and shared fields (context, video, videosList, playListener, fragment,
 * isLoggedin, videoDelegate) of CollectionListAdapter. The header shows the parent's large
 * artwork, title, either its tagline or the last-played child's title, the total running time of
 * all children, a rating, an age icon and optional credit rows. Each child row shows a thumbnail,
 * single-line title, expandable description and a progress bar. Child taps go to
 * playListener.onPlayClickedSupplier unless the fragment reports access loading. The header play
 * button instead builds an ExoPlayerModel for the last-played child and calls onPlayClicked.
 */
package com.talletix.view.adapters;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.interfaces.listeners.PlayListener;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.DateTimeHelper;
import com.talletix.utils.PicassoHelper;
import com.talletix.utils.StringHelper;
import com.talletix.view.fragments.AboutTheMovieFragment;

import java.util.List;

/**
 * Only binding and playback dispatch are overridden here; view creation and view types come from
 * CollectionListAdapter.
 */
public class SupplierAdapter extends CollectionListAdapter {

    public SupplierAdapter(Context context, PlayListener playListener, VideoModel video, List<VideoModel> videosList, VideoDelegate videoDelegate, AboutTheMovieFragment movieFragment) {
        super(context, playListener, video, videosList, videoDelegate, movieFragment);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof CollectionListAdapter.HeaderCollectionHolder) {

            // The header uses the parent's large screenshot, while child rows use the small one.
            PicassoHelper.getInstance(this.context).load(video.getImageModel().getScreenshotsLarge()).into(((HeaderCollectionHolder) viewHolder).imgVideoMovie);
            ((HeaderCollectionHolder) viewHolder).imgVideoMovie.setVisibility(View.VISIBLE);
            ((HeaderCollectionHolder) viewHolder).rlVideoCover.setVisibility(View.VISIBLE);
            ((HeaderCollectionHolder) viewHolder).imgPlay.setVisibility(View.GONE);
            ((HeaderCollectionHolder) viewHolder).imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick (View view){
                    // The child to play is found by passing the parent's latest played item id, as
                    // a string, to getLastPlayedVideoPosition and indexing videosList with the
                    // result, so that result must lie within the list.
                    videoMainPlayback(videosList.get(getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed()))));
                }
            });
            ((HeaderCollectionHolder) viewHolder).tvTitle.setText(video.getTitle());
            // A tagline takes the slot under the title; without one, the same last-played lookup
            // used by the play button supplies a child's title instead.
            if (video.getTagline() != null) {
                ((HeaderCollectionHolder) viewHolder).tvTagLine.setVisibility(View.VISIBLE);
                ((HeaderCollectionHolder) viewHolder).tvTagLine.setText(video.getTagline());
                ((HeaderCollectionHolder) viewHolder).tvTitleFirstVideo.setVisibility(View.GONE);
            } else {
                ((HeaderCollectionHolder) viewHolder).tvTitleFirstVideo.setVisibility(View.VISIBLE);
                ((HeaderCollectionHolder) viewHolder).tvTitleFirstVideo.setText(videosList.get(getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed()))).getTitle());
            }
            ((HeaderCollectionHolder) viewHolder).tvVideoDuration.setText(DateTimeHelper.getTimeForAllVideos(videosList, context.getResources().getString(R.string.videos)));
            // The user's own rating wins over the average. When both are null, ratingView is not
            // set here and keeps whatever a previous bind left in it.
            if (video.getUsrRating() != null) {
                ((HeaderCollectionHolder) viewHolder).ratingView.setUsrRating(video.getUsrRating());
            } else if (video.getAvgRating() != null) {
                ((HeaderCollectionHolder) viewHolder).ratingView.setAvgRating(video.getAvgRating());
            }
            // The rate callback is wired only for logged-in users, and it reports the parent's nid
            // to videoDelegate.
            if (isLoggedin) {
                ((HeaderCollectionHolder) viewHolder).ratingView.onUserRate(video.getNid(), videoDelegate);
            }
            // The age icon is shown only for ages 2 through 18 inclusive. For example, 12 shows
            // it, while null, 1 or 19 hide csmLayout.
            if (video.getCsmRecommendedAge() != null && video.getCsmRecommendedAge() >= 2 && video.getCsmRecommendedAge() <= 18) {
                // The fragment maps the age to an icon in the csmAge view.
                fragment.setCSAgeIcon(video.getCsmRecommendedAge(), ((HeaderCollectionHolder) viewHolder).csmAge);
                ((HeaderCollectionHolder) viewHolder).csmLayout.setVisibility(View.VISIBLE);
            } else {
                ((HeaderCollectionHolder) viewHolder).csmLayout.setVisibility(View.GONE);
            }
            // This credit row and the ones below are only ever made visible here, never hidden.
            // With an empty field, a row keeps its layout default or the state left by an earlier
            // bind.
            if (video.getSupplierName() != null && !video.getSupplierName().isEmpty()) {
                ((HeaderCollectionHolder) viewHolder).llSubInfoSupplier.setVisibility(View.VISIBLE);
                ((HeaderCollectionHolder) viewHolder).tvSubInfoSupplier.setText(context.getResources().getString(R.string.supplier));
                ((HeaderCollectionHolder) viewHolder).tvSubInfoSupplierValue.setText(video.getSupplierName());
            }
            if (video.getFilmmakersList() != null && !video.getFilmmakersList().isEmpty()) {
                ((HeaderCollectionHolder) viewHolder).llSubInfoFilmmake.setVisibility(View.VISIBLE);
                ((HeaderCollectionHolder) viewHolder).tvSubInfoFilmmake.setText(context.getResources().getString(R.string.filmmakers));
                ((HeaderCollectionHolder) viewHolder).tvSubInfoFilmmakeValue.setText(StringHelper.getFillmakers(video));
            }
            if (video.getCastList() != null && !video.getCastList().isEmpty()) {
                ((HeaderCollectionHolder) viewHolder).llSubInfoCast.setVisibility(View.VISIBLE);
                ((HeaderCollectionHolder) viewHolder).tvSubInfoCast.setText(context.getResources().getString(R.string.cast));
                ((HeaderCollectionHolder) viewHolder).tvSubInfoCastValue.setText(StringHelper.getCast(video));
            }
            if (video.getLanguagesList() != null && !video.getLanguagesList().isEmpty()) {
                ((HeaderCollectionHolder) viewHolder).llSubInfoLanguage.setVisibility(View.VISIBLE);
                ((HeaderCollectionHolder) viewHolder).tvSubInfoLanguage.setText(context.getResources().getString(R.string.languages));
                ((HeaderCollectionHolder) viewHolder).tvSubInfoLanguageValue.setText(StringHelper.getLanguage(video));
            }
            if (video.getSubjectsList() != null && !video.getSubjectsList().isEmpty()) {
                ((HeaderCollectionHolder) viewHolder).llSubInfoSubject.setVisibility(View.VISIBLE);
                ((HeaderCollectionHolder) viewHolder).tvSubInfoSubject.setText(context.getResources().getString(R.string.subjects));
                ((HeaderCollectionHolder) viewHolder).tvSubInfoSubjectValue.setText(StringHelper.getSubjects(video));
            }
            // The presence check uses the plain description text, but the HTML form is what is
            // displayed. With no text, the view stays visible with empty content and its show-more
            // control hidden.
            if (video.getDescriptionText() != null && !video.getDescriptionText().isEmpty()) {
                ((HeaderCollectionHolder) viewHolder).expandableMainView.setVisibility(View.VISIBLE);
                ((HeaderCollectionHolder) viewHolder).expandableMainView.setData(video.getDescriptionHtml());
            } else {
                ((HeaderCollectionHolder) viewHolder).expandableMainView.setVisibility(View.VISIBLE);
                ((HeaderCollectionHolder) viewHolder).expandableMainView.setData("");
                ((HeaderCollectionHolder) viewHolder).expandableMainView.llShowMore.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof CollectionListAdapter.ItemHolder) {
            // Rows sit one slot after their list index because the header comes first, so position
            // 1 binds videosList.get(0).
            final VideoModel videoItem = videosList.get(position - 1);
            // The tap handlers below capture videoItem as final, so each handler plays the video
            // bound at this moment, not whatever the row later shows.
            PicassoHelper.getInstance(this.context).load(videoItem.getImageModel().getScreenshotsSmall()).into(((ItemHolder) viewHolder).imgVideo);
            ((ItemHolder) viewHolder).imgVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // While the fragment reports access loading, taps are ignored. The same guard
                    // protects both the image and the whole row.
                    if (fragment.getAccessLoading()) {
                        return;
                    }

                    videoPlayback(videoItem);
                }
            });
            ((ItemHolder) viewHolder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (fragment.getAccessLoading()) {
                        return;
                    }

                    videoPlayback(videoItem);
                }
            });
            ((ItemHolder) viewHolder).tvNumVideos.setVisibility(View.GONE);
            ((ItemHolder) viewHolder).tvTitle.setText(videoItem.getTitle());
            ((ItemHolder) viewHolder).tvTitle.setSingleLine(true);
            ((ItemHolder) viewHolder).expandableItemSupplierView.setVisibility(View.VISIBLE);
            ((ItemHolder) viewHolder).expandableItemSupplierView.setExpandableData(videoItem);
            // The plain description text feeds this view, unlike the header, and it falls back to
            // an empty string.
            if (videoItem.getDescriptionText() != null && !videoItem.getDescriptionText().isEmpty()) {
                ((ItemHolder) viewHolder).expandableItemSupplierView.setData(videoItem.getDescriptionText());
            } else {
                ((ItemHolder) viewHolder).expandableItemSupplierView.setData("");
            }
            ((ItemHolder) viewHolder).rlProgressContainer.setVisibility(View.GONE);
            // The container was just hidden, so it becomes visible only when a progress percentage
            // exists.
            if (videoItem.getUserProgressPercentage() == null) {
                ((ItemHolder) viewHolder).rlProgressContainer.setVisibility(View.GONE);
            } else {
                ((ItemHolder) viewHolder).rlProgressContainer.setVisibility(View.VISIBLE);
                // The cast assumes llPercentage sits inside a LinearLayout; the bar's share of its
                // row follows the weight set here.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ((ItemHolder) viewHolder).llPercentage.getLayoutParams();
                // The percentage is truncated to an int before use as the weight, so 40.7 becomes
                // 40.0.
                params.weight = videoItem.getUserProgressPercentage().intValue();
                ((ItemHolder) viewHolder).llPercentage.setLayoutParams(params);
            }
        }
    }

    /**
     * Child taps hand the whole VideoModel to the listener's supplier-specific callback.
     */
    private void videoPlayback(VideoModel videoModel) {
        playListener.onPlayClickedSupplier(videoModel);
    }

    /**
     * Only the nid and title are carried over; the nid fills both nid and refNid as strings.
     */
    private void videoMainPlayback(VideoModel videoModel) {
        ExoPlayerModel exoPlayerModel = new ExoPlayerModel();
        exoPlayerModel.setNid(String.valueOf(videoModel.getNid()));
        exoPlayerModel.setRefNid(String.valueOf(videoModel.getNid()));
        exoPlayerModel.setTitle(videoModel.getTitle());
        playListener.onPlayClicked(exoPlayerModel);
    }
}
