/*
 * Binds a series detail list: adapter position 0 is a header for the whole collection, and each
 * later position p shows episode videosList[p - 1] labelled "Episode p". The header summarises the
 * series and offers to resume at the index that getLastPlayedVideoPosition gives for the latest
 * played item. Episode rows show thumbnail, title, expandable description and progress. Both paths
 * end in videoPlayback, which packs the chosen episode, the collection nid and the whole list into
 * an ExoPlayerModel for the PlayListener. The video number passed on is 1-based in both paths.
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
import com.talletix.utils.Const;
import com.talletix.utils.DateTimeHelper;
import com.talletix.utils.PicassoHelper;
import com.talletix.utils.StringHelper;
import com.talletix.view.fragments.AboutTheMovieFragment;

import java.util.List;

public class EpisodesAdapter extends CollectionListAdapter {

    public EpisodesAdapter(Context context, PlayListener playListener, VideoModel videoModel, List<VideoModel> videosList,
                           VideoDelegate videoDelegate, AboutTheMovieFragment aboutTheMovieFragment) {
        super(context, playListener, videoModel, videosList, videoDelegate, aboutTheMovieFragment);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The holder type, not the position, picks the branch; the header reads the collection
        // model video, and item rows read from videosList.
        if (holder instanceof HeaderCollectionHolder) {
            final HeaderCollectionHolder headerCollectionHolder = (HeaderCollectionHolder) holder;

            PicassoHelper.getInstance(context).load(video.getImageModel().getScreenshotsLarge()).into(headerCollectionHolder.imgVideoMovie);
            headerCollectionHolder.imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The header play button starts the last-played episode, looked up from
                        // the string form of getUserLatestItemPlayed. It passes that episode's
                        // 1-based number as the video number. Failures are printed and playback does not
                        // start.
                        videoPlayback(videosList.get(getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed()))), getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed())) + 1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });


            headerCollectionHolder.tvNumVideo.setVisibility(View.VISIBLE);
            // Uses the same 1-based number as header playback, e.g. a last-played index of 4 reads
            // "Episode 5".
            headerCollectionHolder.tvNumVideo.setText(context.getResources().getString(R.string.episode) + " " + String.valueOf(getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed())) + 1));

            headerCollectionHolder.tvTitle.setText(video.getTitle());

            // The collection tagline replaces the episode title only when that episode's title is
            // empty and a tagline exists; otherwise the episode title is shown, even when it is
            // empty.
            if (videosList.get(getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed()))).getTitle().isEmpty() && video.getTagline() != null) {
                headerCollectionHolder.tvTagLine.setVisibility(View.VISIBLE);
                headerCollectionHolder.tvTagLine.setText(video.getTagline());
                headerCollectionHolder.tvTitleFirstVideo.setVisibility(View.GONE);
            } else {
                headerCollectionHolder.tvTitleFirstVideo.setVisibility(View.VISIBLE);
                headerCollectionHolder.tvTitleFirstVideo.setText(videosList.get(getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed()))).getTitle());
            }
            // The duration line is built by DateTimeHelper over all episodes, with the episodes
            // string passed along.
            headerCollectionHolder.tvVideoDuration.setText(DateTimeHelper.getTimeForAllVideos(videosList, context.getResources().getString(R.string.episodes)));

            // A user rating takes precedence over the average; with neither, the rating view is
            // not updated here.
            if (video.getUsrRating() != null) {
                headerCollectionHolder.ratingView.setUsrRating(video.getUsrRating());
            } else if (video.getAvgRating() != null) {
                headerCollectionHolder.ratingView.setAvgRating(video.getAvgRating());
            }


            // Rating input is wired only for logged-in users, with the collection nid and the
            // video delegate.
            if (isLoggedin) {
                headerCollectionHolder.ratingView.onUserRate(video.getNid(), videoDelegate);
            }

            // The age badge shows only for a non-null age from 2 to 18 inclusive; 1 or 19 hides
            // the layout.
            if (video.getCsmRecommendedAge() != null && video.getCsmRecommendedAge() >= 2 && video.getCsmRecommendedAge() <= 18) {
                fragment.setCSAgeIcon(video.getCsmRecommendedAge(), headerCollectionHolder.csmAge);
                headerCollectionHolder.csmLayout.setVisibility(View.VISIBLE);

            } else {
                headerCollectionHolder.csmLayout.setVisibility(View.GONE);
            }

            // Each info block is made visible only when its value is non-null and non-empty; no
            // block is hidden here when its value is missing.
            if (video.getSupplierName() != null && !video.getSupplierName().isEmpty()) {
                headerCollectionHolder.llSubInfoSupplier.setVisibility(View.VISIBLE);
                headerCollectionHolder.tvSubInfoSupplier.setText(context.getResources().getString(R.string.supplier));
                headerCollectionHolder.tvSubInfoSupplierValue.setText(video.getSupplierName());
            }

            if (video.getFilmmakersList() != null && !video.getFilmmakersList().isEmpty()) {
                headerCollectionHolder.llSubInfoFilmmake.setVisibility(View.VISIBLE);
                headerCollectionHolder.tvSubInfoFilmmake.setText(context.getResources().getString(R.string.filmmakers));
                headerCollectionHolder.tvSubInfoFilmmakeValue.setText(StringHelper.getFillmakers(video));
            }

            if (video.getCastList() != null && !video.getCastList().isEmpty()) {
                headerCollectionHolder.llSubInfoCast.setVisibility(View.VISIBLE);
                headerCollectionHolder.tvSubInfoCast.setText(context.getResources().getString(R.string.cast));
                headerCollectionHolder.tvSubInfoCastValue.setText(StringHelper.getCast(video));
            }

            if (video.getLanguagesList() != null && !video.getLanguagesList().isEmpty()) {
                headerCollectionHolder.llSubInfoLanguage.setVisibility(View.VISIBLE);
                headerCollectionHolder.tvSubInfoLanguage.setText(context.getResources().getString(R.string.languages));
                headerCollectionHolder.tvSubInfoLanguageValue.setText(StringHelper.getLanguage(video));
            }

            if (video.getSubjectsList() != null && !video.getSubjectsList().isEmpty()) {
                headerCollectionHolder.llSubInfoSubject.setVisibility(View.VISIBLE);
                headerCollectionHolder.tvSubInfoSubject.setText(context.getResources().getString(R.string.subjects));
                headerCollectionHolder.tvSubInfoSubjectValue.setText(StringHelper.getSubjects(video));
            }

            // The check uses the plain description text, but the view receives the HTML form.
            // Without text, the view stays visible with empty data and its show-more control
            // hidden.
            if (video.getDescriptionText() != null && !video.getDescriptionText().isEmpty()) {
                headerCollectionHolder.expandableMainView.setVisibility(View.VISIBLE);
                headerCollectionHolder.expandableMainView.setData(video.getDescriptionHtml());
            } else {
                headerCollectionHolder.expandableMainView.setVisibility(View.VISIBLE);
                headerCollectionHolder.expandableMainView.setData("");
                headerCollectionHolder.expandableMainView.llShowMore.setVisibility(View.GONE);
            }

        } else if (holder instanceof ItemHolder) {

            // Offset by one for the header, e.g. position 3 binds videosList[2], shows "Episode 3"
            // and passes 3 as the video number.
            final VideoModel videoItem = videosList.get(position - 1);
            ItemHolder itemHolder = (ItemHolder) holder;
            PicassoHelper.getInstance(context).load(videoItem.getImageModel().getScreenshotsSmall()).into(itemHolder.imgVideo);

            itemHolder.imgVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Taps do nothing while the fragment's access-loading flag is set.
                    if (fragment.getAccessLoading()) {
                        return;
                    }

                    videoPlayback(videoItem, position);
                }
            });

            // A tap anywhere on the row also starts playback, with the same guard and the same
            // adapter position as the video number.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (fragment.getAccessLoading()) {
                        return;
                    }

                    videoPlayback(videoItem, position);
                }
            });


            itemHolder.tvNumVideos.setText(context.getResources().getString(R.string.episode) + " " + String.valueOf(position));
            itemHolder.tvNumVideos.setTextColor(context.getResources().getColor(R.color.color_b4b4b4));

            itemHolder.tvTitle.setText(videoItem.getTitle());

            itemHolder.expandableItemEpisodesView.setVisibility(View.VISIBLE);

            // The whole episode goes to setExpandableData first; setData then supplies the text,
            // which is empty when the description is missing.
            itemHolder.expandableItemEpisodesView.setExpandableData(videoItem);


            if (videoItem.getDescriptionText() != null && !videoItem.getDescriptionText().isEmpty()) {
                itemHolder.expandableItemEpisodesView.setData(videoItem.getDescriptionText());
            } else {
                itemHolder.expandableItemEpisodesView.setData("");
            }

            // The bar is hidden first and shown only for a non-null percentage, which becomes the
            // fill view's layout weight as is, e.g. 70 gives weight 70.
            itemHolder.rlProgressContainer.setVisibility(View.GONE);
            if (videoItem.getUserProgressPercentage() == null) {
                itemHolder.rlProgressContainer.setVisibility(View.GONE);
            } else {
                itemHolder.rlProgressContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams llParamsPercentage = (LinearLayout.LayoutParams) itemHolder.llPercentage.getLayoutParams();
                llParamsPercentage.weight = videoItem.getUserProgressPercentage();
                itemHolder.llPercentage.setLayoutParams(llParamsPercentage);
            }
        }
    }


    /**
     * nid is the chosen episode and refNid is the collection video. The full list and
     * positionSelectedItem, which both callers pass 1-based, go along with it before PlayListener
     * receives the request.
     */
    private void videoPlayback(VideoModel videoModel, int positionSelectedItem) {
        ExoPlayerModel exoPlayerModel = new ExoPlayerModel();
        exoPlayerModel.setNid(String.valueOf(videoModel.getNid()));
        exoPlayerModel.setRefNid(String.valueOf(video.getNid()));
        exoPlayerModel.setTitle(videoModel.getTitle());
        exoPlayerModel.setVideosListModel(videosList);
        exoPlayerModel.setTimeOverlay(Const.OVERLAY_FORTY_FIVE);
        exoPlayerModel.setVideoNumber(positionSelectedItem);
        playListener.onPlayClicked(exoPlayerModel);
    }

}
