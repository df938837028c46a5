/*
 * Binds a playlist screen whose first row is a header for the parent video and whose other rows
 * are its child videos, reusing the holders, fields and last-played lookup of
 * CollectionListAdapter. The header centres on the last played child, found by
 * getLastPlayedVideoPosition from the parent's userLatestItemPlayed. It fills rating, age badge,
 * credits, description and progress from the parent video. The row at adapter position p shows
 * videosList[p - 1]. Every play tap ends in videoPlayback, which hands PlayListener an
 * ExoPlayerModel holding the whole list and a zero-based index.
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

/**
 * Adapter that uses CollectionListAdapter as base
 *
 */
public class PlaylistAdapter extends CollectionListAdapter {
    public PlaylistAdapter(Context context, PlayListener playListener, VideoModel videoModel, List<VideoModel> videosList, VideoDelegate videoDelegate, AboutTheMovieFragment fragment) {
        super(context, playListener, videoModel, videosList, videoDelegate, fragment);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder's type; a holder of neither type is left unbound.
        if (holder instanceof HeaderCollectionHolder) {
            HeaderCollectionHolder itemHeaderHolder = (HeaderCollectionHolder) holder;

            //picasso image view
            PicassoHelper.getInstance(context).load(video.getImageModel().getScreenshotsLarge()).into(itemHeaderHolder.imgVideoMovie);
            //click to play last played video
            itemHeaderHolder.imgPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lookup gives an index into videosList, used both to fetch the video to
                    // play and as its video number.
                    videoPlayback(videosList.get(getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed()))), getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed())));
                }
            });
            //video num
            itemHeaderHolder.tvNumVideo.setVisibility(View.VISIBLE);
            //go to last played video we wanna take video num
            itemHeaderHolder.tvNumVideo.setText(context.getResources().getString(R.string.video) + " " + String.valueOf(getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed()))+1));
            //title parent
            itemHeaderHolder.tvTitle.setText(video.getTitle());

            //title first video  video shelf.tagline -> video item.title
            if (videosList.get(getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed()))).getTitle().isEmpty() && video.getTagline() != null) {
                // The tagline stands in only when the last played child's title is empty and a
                // tagline exists; an empty title with no tagline is still shown as the empty
                // title.
                itemHeaderHolder.tvTagLine.setVisibility(View.VISIBLE);
                itemHeaderHolder.tvTagLine.setText(video.getTagline());
                itemHeaderHolder.tvTitleFirstVideo.setVisibility(View.GONE);
            } else {
                itemHeaderHolder.tvTitleFirstVideo.setVisibility(View.VISIBLE);
                itemHeaderHolder.tvTitleFirstVideo.setText(videosList.get(getLastPlayedVideoPosition(String.valueOf(video.getUserLatestItemPlayed()))).getTitle());
            }

            //used extra view running time
            itemHeaderHolder.tvVideoDuration.setText(DateTimeHelper.getTimeForAllVideos(videosList, context.getResources().getString(R.string.videos)));

            //ratingView show
            if (video.getUsrRating() != null) {
                // A user rating wins; the average is used only without one, and with neither the
                // view is left as it was.
                itemHeaderHolder.ratingView.setUsrRating(video.getUsrRating());
            } else if (video.getAvgRating() != null) {
                itemHeaderHolder.ratingView.setAvgRating(video.getAvgRating());
            }

            //click on rating listener
            if (isLoggedin) {
                // Rating input is hooked up only for logged-in users.
                itemHeaderHolder.ratingView.onUserRate(video.getNid(), videoDelegate);
            }

            // The age badge appears only for ages 2 to 18 inclusive; the null check comes first so
            // the range comparisons never unbox a null.
            if (video.getCsmRecommendedAge() != null && video.getCsmRecommendedAge() >= 2 && video.getCsmRecommendedAge() <= 18) {
                fragment.setCSAgeIcon(video.getCsmRecommendedAge(), itemHeaderHolder.csmAge);
                itemHeaderHolder.csmLayout.setVisibility(View.VISIBLE);

            } else {
                itemHeaderHolder.csmLayout.setVisibility(View.GONE);
            }

            //supplier
            if (video.getSupplierName() != null && !video.getSupplierName().isEmpty()) {
                // These credit sections are only switched on here; this method never hides them,
                // so each keeps its earlier visibility when its data is missing.
                itemHeaderHolder.llSubInfoSupplier.setVisibility(View.VISIBLE);
                itemHeaderHolder.tvSubInfoSupplier.setText(context.getResources().getString(R.string.supplier));
                itemHeaderHolder.tvSubInfoSupplierValue.setText(video.getSupplierName());
            }

            //filmmakers
            if (video.getFilmmakersList() != null && !video.getFilmmakersList().isEmpty()) {
                itemHeaderHolder.llSubInfoFilmmake.setVisibility(View.VISIBLE);
                itemHeaderHolder.tvSubInfoFilmmake.setText(context.getResources().getString(R.string.filmmakers));
                itemHeaderHolder.tvSubInfoFilmmakeValue.setText(StringHelper.getFillmakers(video));
            }


            //cast
            if (video.getCastList() != null && !video.getCastList().isEmpty()) {
                itemHeaderHolder.llSubInfoCast.setVisibility(View.VISIBLE);
                itemHeaderHolder.tvSubInfoCast.setText(context.getResources().getString(R.string.cast));
                itemHeaderHolder.tvSubInfoCastValue.setText(StringHelper.getCast(video));
            }

            //language
            if (video.getLanguagesList() != null && !video.getLanguagesList().isEmpty()) {
                itemHeaderHolder.llSubInfoLanguage.setVisibility(View.VISIBLE);
                itemHeaderHolder.tvSubInfoLanguage.setText(context.getResources().getString(R.string.languages));
                itemHeaderHolder.tvSubInfoLanguageValue.setText(StringHelper.getLanguage(video));
            }

            //subjects
            if (video.getSubjectsList() != null && !video.getSubjectsList().isEmpty()) {
                itemHeaderHolder.llSubInfoSubject.setVisibility(View.VISIBLE);
                itemHeaderHolder.tvSubInfoSubject.setText(context.getResources().getString(R.string.subjects));
                itemHeaderHolder.tvSubInfoSubjectValue.setText(StringHelper.getSubjects(video));
            }

            //data inside expandable view - description
            if (video.getDescriptionText() != null && !video.getDescriptionText().isEmpty()) {
                // The test uses the plain description text, but the HTML version is what gets
                // displayed.
                itemHeaderHolder.expandableMainView.setVisibility(View.VISIBLE);
                itemHeaderHolder.expandableMainView.setData(video.getDescriptionHtml());
            } else {
                // Without a description the view stays visible with empty data and its show-more
                // control hidden.
                itemHeaderHolder.expandableMainView.setVisibility(View.VISIBLE);
                itemHeaderHolder.expandableMainView.setData("");
                itemHeaderHolder.expandableMainView.llShowMore.setVisibility(View.GONE);
            }

            if (video.getUserProgressPercentage() == null) {
                itemHeaderHolder.rlProgressContainer.setVisibility(View.GONE);
            } else {
                itemHeaderHolder.rlProgressContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemHeaderHolder.llPercentage.getLayoutParams();
                // As in the child rows, the progress percentage becomes the fill weight and a null
                // percentage hides the bar.
                params.weight = video.getUserProgressPercentage();
                itemHeaderHolder.llPercentage.setLayoutParams(params);
            }
        } else if (holder instanceof ItemHolder) {
            // Rows are offset by the header, so adapter position 1 shows videosList[0].
            final VideoModel videoItem = videosList.get(position - 1);
            ItemHolder videoHolder = (ItemHolder) holder;

            //picasso image view
            PicassoHelper.getInstance(context).load(videoItem.getImageModel().getScreenshotsSmall()).into(videoHolder.imgVideo);

            //play video
            videoHolder.imgVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //ignore clicks while access is loading
                    if(fragment.getAccessLoading()) {
                        return;
                    } else {
                        // The index passed is the zero-based position in videosList, matching the
                        // item fetched above; the row click below does the same.
                        videoPlayback(videoItem, position - 1);
                    }
                }
            });

            //on click play video
            videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //ignore clicks while access is loading
                    if(fragment.getAccessLoading()) {
                        return;
                    } else {
                        videoPlayback(videoItem, position - 1);
                    }
                }
            });

            //chapter num
            videoHolder.tvNumVideos.setText(context.getResources().getString(R.string.chapter) + " " + position);
            //not visible for this shelf
            videoHolder.tvNumVideos.setVisibility(View.GONE);
            //chapter name video.title
            videoHolder.tvTitle.setText(videoItem.getTitle());
            //right bottom - set video run time
            videoHolder.tvTime.setVisibility(View.VISIBLE);
            videoHolder.tvTime.setText(DateTimeHelper.convertSecondsToHMmSs(videoItem.getRunningTime()));
            //extra view

            videoHolder.expandableItemPlaylistView.setVisibility(View.VISIBLE);
            // The expandable view receives the whole child video first, then its description text
            // or an empty string when there is none.
            videoHolder.expandableItemPlaylistView.setExpandableData(videoItem);


            if (videoItem.getDescriptionText() != null && !videoItem.getDescriptionText().isEmpty()) {
                videoHolder.expandableItemPlaylistView.setData(videoItem.getDescriptionText());
            } else {
                videoHolder.expandableItemPlaylistView.setData("");
            }

            // Hidden first, then shown again only when the child has a progress percentage.
            videoHolder.rlProgressContainer.setVisibility(View.GONE);
            if (videoItem.getUserProgressPercentage() == null) {
                videoHolder.rlProgressContainer.setVisibility(View.GONE);
            } else {
                videoHolder.rlProgressContainer.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) videoHolder.llPercentage.getLayoutParams();
                params.weight = videoItem.getUserProgressPercentage();
                videoHolder.llPercentage.setLayoutParams(params);
            }

        }
    }

    /**
     * Builds the player request: nid is the child's, refNid the parent playlist's, and videoNumber
     * the child's zero-based index in the full videosList passed along with it.
     */
    private void videoPlayback(VideoModel videoItem, int videoNumber) {
        ExoPlayerModel exoPlayerModel = new ExoPlayerModel();
        exoPlayerModel.setNid(String.valueOf(videoItem.getNid()));
        exoPlayerModel.setRefNid(String.valueOf(video.getNid()));
        exoPlayerModel.setTitle(videoItem.getTitle());

        //whole list goes along with the clicked item
        exoPlayerModel.setVideosListModel(videosList);
        // Every playback started from this adapter uses Const.OVERLAY_FIFTEEN as its overlay time.
        exoPlayerModel.setTimeOverlay(Const.OVERLAY_FIFTEEN);
        exoPlayerModel.setVideoNumber(videoNumber);
        // The request goes to the PlayListener given to the constructor.
        playListener.onPlayClicked(exoPlayerModel);
    }
}
