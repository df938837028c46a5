/*
 * Applies each MovieDetailState from the movie detail view model to the fragment's views and
 * fields. onChanged switches on the state's ordinal, so which branch runs depends on the order in
 * which the enum constants are declared. The video-item state fills the header, watchlist, share
 * and trailer controls and the image. It then branches by video type and asks the view model for
 * either collection items or related products; the two loaded states later fill the matching
 * adapters and the watch-now label. Error states show dialogs, and the watchlist states show a
 * notice and clear flagReady. No state is kept here: loadCount, isActive, pendingFlag,
 * currentVideo, fallbackVideo, videoList and the adapters all live on the fragment and are read
 * and written in place.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.DeepLinkHandler;
import com.talletix.CollectionListAdapter;
import com.talletix.VideoListAdapter;
import com.talletix.kapi.VideoImageType;
import com.talletix.models.DeeplinkCommand;
import com.talletix.models.DeeplinkResource;
import com.talletix.models.TokenModel;
import com.talletix.models.VideoImageModel;
import com.talletix.models.VideoModel;
import com.talletix.models.VideoProgressModel;
import com.talletix.ui.home.MovieDetailViewModel;
import com.talletix.utils.AuthService;
import com.talletix.utils.DialogHelper;
import com.talletix.utils.MovieDetailState;
import com.talletix.utils.PicassoHelper;
import com.talletix.TalletixApplication;
import com.talletix.R;
import com.talletix.models.BaseVideoModel;
import com.talletix.ui.home.MovieDetailFragment;
import com.talletix.ui.home.MovieDetailFragment.RetryBackListener;
import com.talletix.view.ExpandableMetadataView;
import com.talletix.view.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import org.openapitools.kapi.models.CollectionDto;
import org.openapitools.kapi.models.DeeplinkCommandDto;
import org.openapitools.kapi.models.VideoPolymorphDto;

/**
 * Lifecycle Observer that does all its work in onChanged. It keeps only the fragment it mutates
 * and the root view used to find recycler views.
 */
public final class MovieDetailStateHandler implements androidx.lifecycle.Observer<MovieDetailState> {
    public final MovieDetailFragment fragment;
    /**
     * Root view of the fragment layout. The video-item branch passes it to initVideosRecycler and
     * uses it to look up rv_videos again on each update.
     */
    public final View rootView;

    /**
     * Only stores both references; nothing is touched until the first state arrives.
     */
    public MovieDetailStateHandler(MovieDetailFragment movieDetailFragment, View view) {
        this.fragment = movieDetailFragment;
        this.rootView = view;
    }

    @Override
    public final void onChanged(MovieDetailState viewState) {
        // A null state maps to -1, which matches no case and falls through to default, so nothing
        // happens. The case labels are raw ordinals, so inserting or reordering enum constants
        // would route states to the wrong branch.
        int i = viewState == null ? -1 : viewState.ordinal();
        MovieDetailFragment movieDetailFragment = this.fragment;
        switch (i) {
            case 1: // GET_RECOMMENDED_PRODUCT_LOADED
                // Product results that arrive while currentVideo is still null are dropped without
                // touching loadCount or the adapter.
                if (movieDetailFragment.currentVideo != null) {
                    // loadCount is bumped once per loaded result here, in the collection branch
                    // and in the video-item branch.
                    movieDetailFragment.loadCount++;
                    // For related products, isActive follows the view model's has-more flag. The
                    // collection branch instead derives it from the list size.
                    movieDetailFragment.isActive = movieDetailFragment.getViewModel().getHasMoreRelated();
                    // Uses the == reference check: when the fragment's relatedVideos is the very
                    // list the view model holds, the existing adapter only needs a refresh. A
                    // different or missing list, or no adapter yet, makes updateRelatedAdapter
                    // rebuild it.
                    if (movieDetailFragment.videoAdapter != null && movieDetailFragment.relatedVideos == movieDetailFragment.getViewModel().getRecommendedProductVideos()) {
                        VideoListAdapter baseRecyclerAdapter = movieDetailFragment.videoAdapter;
                        baseRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        movieDetailFragment.updateRelatedAdapter();
                    }
                    // pendingFlag is cleared only after the adapter is up to date, then the list
                    // area and the type layout are re-evaluated.
                    movieDetailFragment.pendingFlag = false;
                    movieDetailFragment.updateRelatedVideosVisibility();
                    movieDetailFragment.updateVideoTypeLayout();
                }
                break;
            case 2: // GET_RECOMMENDED_COLLECTION_LOADED
                if (movieDetailFragment.currentVideo != null) {
                    movieDetailFragment.loadCount++;
                    // Copies the view model's collection items into videoList. isActive becomes
                    // true when the copy holds 100 or more items: 100 items give true, 99 give
                    // false.
                    movieDetailFragment.isActive = (movieDetailFragment.videoList = new ArrayList<>(movieDetailFragment.getViewModel().getRecommendedCollectionVideos())).size() >= 100;
                    CollectionListAdapter collectionAdapter = movieDetailFragment.listHolder;
                    // The first collection result builds the adapter from the application context
                    // and the current video's type and collection type. A tap on an item opens
                    // that video through openVideo.
                    if (collectionAdapter == null) {
                        Context context = TalletixApplication.Accessors.getAppContext();
                        VideoPolymorphDto.Type type = movieDetailFragment.currentVideo.getType();
                        CollectionDto.CollectionType collectionType = movieDetailFragment.currentVideo.getCollectionType();
                        ChildItemClickListener listener = (position, video) -> movieDetailFragment.openVideo(video);
                        CollectionListAdapter collectionAdapter2 = new CollectionListAdapter(context, type, collectionType, listener);
                        movieDetailFragment.listHolder = collectionAdapter2;
                        ArrayList<VideoModel> arrayList = movieDetailFragment.videoList;
                        // The adapter's items are replaced only when they differ from videoList by
                        // Objects.equals, which skips a refresh when the same items arrive again.
                        // The adapter gets its own copy, so it does not share videoList's list
                        // object.
                        if (!Objects.equals(collectionAdapter2.items, arrayList)) {
                            collectionAdapter2.items = new ArrayList<>(arrayList);
                            collectionAdapter2.notifyDataSetChanged();
                        }
                        RecyclerView recyclerView = movieDetailFragment.rvVideosCollection;
                        // The adapter is attached to rvVideosCollection only when it is created;
                        // later results reuse the attached adapter.
                        recyclerView.setAdapter(movieDetailFragment.listHolder);
                    } else {
                        // Later results go through the same compare, copy and notify steps on the
                        // existing adapter.
                        ArrayList<VideoModel> arrayList2 = movieDetailFragment.videoList;
                        if (!Objects.equals(collectionAdapter.items, arrayList2)) {
                            collectionAdapter.items = new ArrayList<>(arrayList2);
                            collectionAdapter.notifyDataSetChanged();
                        }
                    }
                    movieDetailFragment.updateVideoTypeLayout();
                    // The video count is hidden after the items load. The video-item branch shows
                    // it again for episodic collections and playlists.
                    movieDetailFragment.getTvVideoNum().setVisibility(View.GONE);
                    VideoPolymorphDto.Type videoType = movieDetailFragment.currentVideo.getType();
                    // The video type decides how the watch-now button and ticket area are set.
                    // Every other type leaves them as they are.
                    switch (videoType) {
                        case collection: {
                            // Only episodic or serial collections get an episode label; any other
                            // collection just hides the ticket layout.
                            if (movieDetailFragment.currentVideo.isEpisodicOrSerial()) {
                                ArrayList<VideoModel> arrayList3 = movieDetailFragment.videoList;
                                VideoModel progressItem = null;
                                if (arrayList3 != null) {
                                    // Takes the first item in list order that has progress; with
                                    // none, progressItem stays null.
                                    Iterator<VideoModel> it = arrayList3.iterator();
                                    while (it.hasNext()) {
                                        VideoModel next = it.next();
                                        if (next.getHasProgress()) {
                                            progressItem = next;
                                            break;
                                        }
                                    }
                                }
                                movieDetailFragment.fallbackVideo = progressItem;
                                VideoProgressModel videoProgress;
                                Integer ticketTimeRemainingSecs;
                                int intValue;
                                // Remaining ticket time in seconds. A null item, progress or
                                // seconds value counts as 0, which takes the no-ticket path.
                                if (progressItem != null && (videoProgress = progressItem.getVideoProgress()) != null
                                        && (ticketTimeRemainingSecs = videoProgress.getTicketTimeRemainingSecs()) != null) {
                                    intValue = ticketTimeRemainingSecs;
                                } else {
                                    intValue = 0;
                                }
                                ArrayList<VideoModel> arrayList4 = movieDetailFragment.videoList;
                                // A running ticket shows continue watching with a one-based
                                // episode number; an item at index 2 gives the episode string
                                // followed by " 3". Ticket info is hidden and the remaining-window
                                // label is shown instead.
                                if (intValue > 0) {
                                    // With a null videoList the index defaults to 0, so the label
                                    // reads episode 1.
                                    int indexOf = arrayList4 != null ? arrayList4.indexOf(movieDetailFragment.fallbackVideo) : 0;
                                    movieDetailFragment.getTvWatchNow().setText(movieDetailFragment.getResources().getString(R.string.continue_watching));
                                    TextView continueEpisodeText = movieDetailFragment.getTvContinueEpisode();
                                    continueEpisodeText.setText(movieDetailFragment.getResources().getString(R.string.episode) + " " + (indexOf + 1));
                                    movieDetailFragment.getTvContinueEpisode().setVisibility(View.VISIBLE);
                                    movieDetailFragment.getLlTicketInfo().setVisibility(View.GONE);
                                    VideoModel videoItem2 = movieDetailFragment.fallbackVideo;
                                    VideoProgressModel fallbackProgress = videoItem2.getVideoProgress();
                                    // The label is null when the item has no progress object,
                                    // which clears the text view.
                                    String remainingLabel = fallbackProgress != null
                                            ? fallbackProgress.getTicketTimeRemainingLabel(false) : null;
                                    TextView textView = movieDetailFragment.tvViewingWindowRemaining;
                                    textView.setText(remainingLabel);
                                    movieDetailFragment.updateProgress(movieDetailFragment.fallbackVideo);
                                } else {
                                    VideoPolymorphDto.Type firstType;
                                    VideoModel videoItem3;
                                    // Without an active ticket, only the first item's type is
                                    // checked. An empty or null list, or a null first item, gives
                                    // a null type and hides the ticket layout.
                                    if (arrayList4 != null && !arrayList4.isEmpty() && (videoItem3 = arrayList4.get(0)) != null) {
                                        firstType = videoItem3.getType();
                                    } else {
                                        firstType = null;
                                    }
                                    if (firstType == VideoPolymorphDto.Type.video) {
                                        ArrayList<VideoModel> arrayList5 = movieDetailFragment.videoList;
                                        VideoModel videoItem4 = arrayList5 != null ? arrayList5.get(0) : null;
                                        // If the first episode has progress, the label reads
                                        // continue watching with episode 1 and its progress bar is
                                        // updated.
                                        if (videoItem4.getHasProgress()) {
                                            movieDetailFragment.getTvWatchNow().setText(movieDetailFragment.getResources().getString(R.string.continue_watching));
                                            TextView continueEpisodeText2 = movieDetailFragment.getTvContinueEpisode();
                                            continueEpisodeText2.setText(movieDetailFragment.getResources().getString(R.string.episode) + " 1");
                                            movieDetailFragment.getTvContinueEpisode().setVisibility(View.VISIBLE);
                                            movieDetailFragment.updateProgress(videoItem4);
                                        } else {
                                            TextView watchNowText = movieDetailFragment.getTvWatchNow();
                                            // Otherwise the watch_now_playlist format is filled
                                            // with the episode string plus " 1". It is uppercased
                                            // with Locale.ROOT so casing does not depend on the
                                            // device locale.
                                            String string = movieDetailFragment.getResources().getString(R.string.watch_now_playlist, movieDetailFragment.getResources().getString(R.string.episode) + " 1");
                                            watchNowText.setText(string.toUpperCase(Locale.ROOT));
                                            movieDetailFragment.getTvContinueEpisode().setVisibility(View.GONE);
                                        }
                                        ArrayList<VideoModel> arrayList6 = movieDetailFragment.videoList;
                                        VideoModel firstVideo = null;
                                        if (arrayList6 != null) {
                                            firstVideo = arrayList6.get(0);
                                        }
                                        // The viewing window always follows the first item in this
                                        // branch, whether or not it has progress.
                                        movieDetailFragment.updateViewingWindow(firstVideo);
                                    } else {
                                        View view = movieDetailFragment.clTicketLayout;
                                        view.setVisibility(View.GONE);
                                    }
                                }
                                // fallbackVideo may be null here when no item has progress;
                                // updateCaptionIcons receives it as is.
                                movieDetailFragment.updateCaptionIcons(movieDetailFragment.fallbackVideo);
                                return;
                            }
                            View view2 = movieDetailFragment.clTicketLayout;
                            view2.setVisibility(View.GONE);
                            return;
                        }
                        case playlist: {
                            // Playlists pick the first item with progress, the same way episodic
                            // collections do.
                            ArrayList<VideoModel> arrayList7 = movieDetailFragment.videoList;
                            VideoModel selected = null;
                            if (arrayList7 != null) {
                                Iterator<VideoModel> it2 = arrayList7.iterator();
                                while (it2.hasNext()) {
                                    VideoModel next2 = it2.next();
                                    if (next2.getHasProgress()) {
                                        selected = next2;
                                        break;
                                    }
                                }
                            }
                            // Without an item in progress, fall back to the list's default pick
                            if (selected == null) {
                                ArrayList<VideoModel> arrayList8 = movieDetailFragment.videoList;
                                // firstOrNull returns null for an empty list, so fallbackVideo can
                                // still end up null.
                                selected = arrayList8 != null ? kotlin.collections.CollectionsKt.firstOrNull(arrayList8) : null;
                            }
                            movieDetailFragment.fallbackVideo = selected;
                            VideoProgressModel videoProgress;
                            Integer ticketTimeRemainingSecs;
                            int intValue;
                            if (selected != null && (videoProgress = selected.getVideoProgress()) != null
                                    && (ticketTimeRemainingSecs = videoProgress.getTicketTimeRemainingSecs()) != null) {
                                intValue = ticketTimeRemainingSecs;
                            } else {
                                intValue = 0;
                            }
                            // Ticket info is hidden only while ticket time remains; otherwise its
                            // visibility is left as it was.
                            if (intValue > 0) {
                                movieDetailFragment.getLlTicketInfo().setVisibility(View.GONE);
                            }
                            ArrayList<VideoModel> arrayList9 = movieDetailFragment.videoList;
                            // indexOf gives -1 when the list is null or the chosen item is not in
                            // it, for example when nothing was selected from an empty list.
                            int indexOf2 = arrayList9 != null ? arrayList9.indexOf(movieDetailFragment.fallbackVideo) : -1;
                            // With a valid index the label names that episode, one-based. An item
                            // at index 0 without progress gives watch_now_playlist filled with the
                            // episode string and " 1", uppercased.
                            if (indexOf2 > -1) {
                                VideoModel fallback = movieDetailFragment.fallbackVideo;
                                if (fallback != null && fallback.getHasProgress()) {
                                    movieDetailFragment.getTvWatchNow().setText(movieDetailFragment.getResources().getString(R.string.continue_watching));
                                    TextView continueEpisodeText3 = movieDetailFragment.getTvContinueEpisode();
                                    // The continue label is uppercased with Locale.ROOT, so it
                                    // does not vary with the device locale.
                                    String string3 = (movieDetailFragment.getResources().getString(R.string.episode) + " " + (indexOf2 + 1)).toUpperCase(Locale.ROOT);
                                    continueEpisodeText3.setText(string3);
                                    movieDetailFragment.getTvContinueEpisode().setVisibility(View.VISIBLE);
                                    movieDetailFragment.updateProgress(movieDetailFragment.fallbackVideo);
                                } else {
                                    TextView watchNowText2 = movieDetailFragment.getTvWatchNow();
                                    String string2 = movieDetailFragment.getResources().getString(R.string.watch_now_playlist, movieDetailFragment.getResources().getString(R.string.episode) + " " + (indexOf2 + 1));
                                    watchNowText2.setText(string2.toUpperCase(Locale.ROOT));
                                    movieDetailFragment.getTvContinueEpisode().setVisibility(View.GONE);
                                }
                                movieDetailFragment.updateCaptionIcons(movieDetailFragment.fallbackVideo);
                                return;
                            }
                            // When no item could be placed in the list, the ticket layout is
                            // hidden and the caption icons are left unchanged.
                            View view3 = movieDetailFragment.clTicketLayout;
                            view3.setVisibility(View.GONE);
                            return;
                        }
                        default:
                            break;
                    }
                }
                break;
            case 3: { // GET_RECOMMENDED_PRODUCT_OR_COLLECTION_ERROR
                // pendingFlag is cleared even when the fragment is not visible, so a later load is
                // not blocked.
                movieDetailFragment.pendingFlag = false;
                if (!movieDetailFragment.isVisible()) {
                    break;
                }
                VideoListAdapter adapter = movieDetailFragment.videoAdapter;
                // With an adapter in place, the list keeps its videos and no dialog appears.
                if (adapter != null) {
                    return;
                }
                // Only when no related list was ever shown does the spinner go away, the ticket
                // layout refresh and an error dialog appear.
                View view4 = movieDetailFragment.rlSpinnerContainer;
                view4.setVisibility(View.GONE);
                movieDetailFragment.updateTicketLayout();
                FragmentActivity activity = movieDetailFragment.requireActivity();
                String title = movieDetailFragment.getResources().getString(R.string.error);
                // Uses the view model's message, or the generic related-videos failure string when
                // it is null.
                String str = movieDetailFragment.getViewModel().getErrorMessage();
                if (str == null) {
                    str = movieDetailFragment.getResources().getString(R.string.failed_to_load_related_videos);
                }
                DialogHelper.showErrorDialog(activity, title, str);
                return;
            }
            case 6: { // GET_VIDEO_ITEM_UPDATED
                // loadCount is bumped before the null check, so an update with no video still
                // counts.
                movieDetailFragment.loadCount++;
                // The item stays in the view model: share reads it there.
                movieDetailFragment.currentVideo = movieDetailFragment.getViewModel().getVideo();
                if (movieDetailFragment.currentVideo != null) {
                    ImageView imageView = movieDetailFragment.imgKidsBadge;
                    // The kids badge is VISIBLE (0) only for kids content while kids mode is off.
                    // Kids mode on, or non-kids content, gives GONE (8).
                    imageView.setVisibility((TokenModel.getIsKidsModeOn() || !movieDetailFragment.currentVideo.isKids()) ? 8 : 0);
                    AgeRatingIconBinder.bindAgeRating(movieDetailFragment.currentVideo, movieDetailFragment.imgAgeRating);
                    TextView textView2 = movieDetailFragment.tvTitle;
                    textView2.setText(movieDetailFragment.currentVideo.getTitle());
                    String tagline = movieDetailFragment.currentVideo.getTagline();
                    // A null or empty tagline hides the tagline view instead of showing blank
                    // text.
                    if (tagline != null && tagline.length() != 0) {
                        View view6 = movieDetailFragment.tvTagLine;
                        view6.setVisibility(View.VISIBLE);
                        TextView textView3 = movieDetailFragment.tvTagLine;
                        textView3.setText(movieDetailFragment.currentVideo.getTagline());
                    } else {
                        View view7 = movieDetailFragment.tvTagLine;
                        view7.setVisibility(View.GONE);
                    }
                    movieDetailFragment.getTvYear().setText(String.valueOf(movieDetailFragment.currentVideo.getProductionYear()));
                    // Read a four-digit year as two pairs of digits for accessibility
                    if (movieDetailFragment.getTvYear().getText().length() == 4) {
                        // "2019" is given the description "20 19"; a year of any other length
                        // keeps the default description.
                        movieDetailFragment.getTvYear().setContentDescription(((Object) movieDetailFragment.getTvYear().getText().subSequence(0, 2)) + " " + ((Object) movieDetailFragment.getTvYear().getText().subSequence(2, movieDetailFragment.getTvYear().getText().length())));
                    }
                    // Click listeners are set again on every update, so they replace those set for
                    // an earlier video.
                    movieDetailFragment.llWatchlist.setOnClickListener(new WatchlistClickListener(movieDetailFragment, 0));
                    // The description joins the share and button strings with ". " so the control
                    // is announced as a button.
                    movieDetailFragment.layoutAddShare.setContentDescription(movieDetailFragment.getResources().getString(R.string.share) + ". " + movieDetailFragment.getResources().getString(R.string.button));
                    movieDetailFragment.layoutAddShare.setOnClickListener(new NavigationClickListener(movieDetailFragment, 4));
                    String descriptionHtml = movieDetailFragment.currentVideo.getDescriptionHtml();
                    // The expandable metadata is shown only for a non-empty HTML description;
                    // otherwise its visibility is left unchanged.
                    if (descriptionHtml != null && descriptionHtml.length() > 0) {
                        ExpandableMetadataView metadataView = movieDetailFragment.viewExpandableMetadata;
                        metadataView.setVisibility(View.VISIBLE);
                        metadataView.setVideoData(movieDetailFragment.currentVideo);
                    }
                    // Logged-in users get the watchlist state, add icon, watchlist and share
                    // controls, and the trailer entry when a trailer exists.
                    if (AuthService.isLoggedIn()) {
                        movieDetailFragment.updateWatchlistView2();
                        DeeplinkCommand deeplinkCommand = DeepLinkHandler.INSTANCE.getPendingWatchlistCommand();
                        // A pending add-to-watchlist deep-link command is acted on only when its
                        // resource video id equals startVideoId.
                        if ((deeplinkCommand != null ? deeplinkCommand.getType() : null) == DeeplinkCommandDto.Type.addToWatchlist) {
                            DeeplinkCommand pendingCommand = DeepLinkHandler.INSTANCE.getPendingWatchlistCommand();
                            if (pendingCommand != null) {
                                DeeplinkResource resource = pendingCommand.getResource();
                                if (resource != null) {
                                    Integer resourceVideoId = resource.getVideoId();
                                    int startVideoId = movieDetailFragment.startVideoId;
                                    // A null resource id never matches. On a match, the watchlist
                                    // notice is posted on the add icon 1000 ms later.
                                    if (resourceVideoId != null && resourceVideoId.intValue() == startVideoId) {
                                        movieDetailFragment.getImgAdd().postDelayed(new WatchlistToastRunnable(movieDetailFragment, 3), 1000L);
                                    }
                                }
                            }
                        }
                        movieDetailFragment.getImgAdd().setVisibility(View.VISIBLE);
                        VideoModel videoItem5 = movieDetailFragment.currentVideo;
                        String youtubeTrailerId;
                        // The trailer entry needs a non-null, non-empty YouTube trailer id;
                        // otherwise it is hidden.
                        if (videoItem5 != null && (youtubeTrailerId = videoItem5.getYoutubeTrailerId()) != null
                                && youtubeTrailerId.length() > 0) {
                            movieDetailFragment.getLlTrailer().setVisibility(View.VISIBLE);
                        } else {
                            movieDetailFragment.getLlTrailer().setVisibility(View.GONE);
                        }
                        movieDetailFragment.llWatchlist.setVisibility(View.VISIBLE);
                        movieDetailFragment.layoutAddShare.setVisibility(View.VISIBLE);
                    } else {
                        // Logged-out users keep only the share control; add, watchlist and trailer
                        // are hidden.
                        movieDetailFragment.getImgAdd().setVisibility(View.GONE);
                        movieDetailFragment.llWatchlist.setVisibility(View.GONE);
                        movieDetailFragment.getLlTrailer().setVisibility(View.GONE);
                        movieDetailFragment.layoutAddShare.setVisibility(View.VISIBLE);
                    }
                    Iterator<VideoImageModel> imageIterator = movieDetailFragment.currentVideo.getImagesList().iterator();
                    VideoImageType imageType;
                    VideoImageModel videoImageModel;
                    // Walks the image list until the first LANDSCAPE entry. If none exists, the
                    // loop leaves videoImageModel null.
                    do {
                        boolean hasNext = imageIterator.hasNext();
                        imageType = VideoImageType.LANDSCAPE;
                        if (!hasNext) {
                            videoImageModel = null;
                            break;
                        }
                        videoImageModel = imageIterator.next();
                    } while (videoImageModel.getType() != imageType);
                    // With no landscape image a null URL is passed to Picasso for imgVideo.
                    String str2 = videoImageModel != null ? videoImageModel.getUrlLarge() : null;
                    FragmentActivity imageActivity = movieDetailFragment.getActivity();
                    ImageView videoImage = movieDetailFragment.imgVideo;
                    PicassoHelper.getPicasso(imageActivity).load(str2).into(videoImage);
                    // The progress bar is drawn from the current video itself; collection results
                    // may later redraw it from an episode.
                    movieDetailFragment.updateProgress(movieDetailFragment.currentVideo);
                    VideoPolymorphDto.Type type2 = movieDetailFragment.currentVideo.getType();
                    VideoPolymorphDto.Type typeIndex = type2;
                    View view5 = this.rootView;
                    // Collections and playlists show the list area and request collection items.
                    // Plain videos show the related area and reuse or request related products.
                    // Any other type throws NoWhenBranchMatchedException and skips onVideoLoaded
                    // and the scroll-listener setup.
                    switch (typeIndex) {
                        case collection: {
                            movieDetailFragment.rlListVideos.setVisibility(View.VISIBLE);
                            movieDetailFragment.getRlRelatedVideo().setVisibility(View.GONE);
                            if (movieDetailFragment.currentVideo.isEpisodicOrSerial()) {
                                // Episodic collections read "8 Episodes" for an item count of 8.
                                // Other collections read "8 Videos" and hide the video count.
                                movieDetailFragment.tvDuration.setText(movieDetailFragment.currentVideo.getItemCount() + " Episodes");
                                movieDetailFragment.getTvVideoNum().setVisibility(View.VISIBLE);
                                movieDetailFragment.getTvVideoNum().bringToFront();
                            } else {
                                movieDetailFragment.tvDuration.setText(movieDetailFragment.currentVideo.getItemCount() + " Videos");
                                movieDetailFragment.getTvVideoNum().setVisibility(View.GONE);
                            }
                            movieDetailFragment.initVideosRecycler(view5);
                            MovieDetailViewModel viewModel = movieDetailFragment.getViewModel();
                            int videoId = movieDetailFragment.currentVideo.getVideoId();
                            // Collection items for this video id are loaded in the view model
                            // scope.
                            viewModel.getRecommendedCollectionVideos(videoId);
                            break;
                        }
                        case playlist: {
                            movieDetailFragment.getTvVideoNum().setVisibility(View.VISIBLE);
                            movieDetailFragment.getTvVideoNum().bringToFront();
                            movieDetailFragment.rlListVideos.setVisibility(View.VISIBLE);
                            movieDetailFragment.getRlRelatedVideo().setVisibility(View.GONE);
                            // Playlists always show the video count and use the videos string
                            // resource after the item count.
                            movieDetailFragment.tvDuration.setText(movieDetailFragment.currentVideo.getItemCount() + " " + movieDetailFragment.getResources().getString(R.string.videos));
                            movieDetailFragment.initVideosRecycler(view5);
                            MovieDetailViewModel viewModel = movieDetailFragment.getViewModel();
                            int videoId = movieDetailFragment.currentVideo.getVideoId();
                            viewModel.getRecommendedCollectionVideos(videoId);
                            break;
                        }
                        case video: {
                            movieDetailFragment.getTvVideoNum().setVisibility(View.GONE);
                            movieDetailFragment.rlListVideos.setVisibility(View.GONE);
                            movieDetailFragment.getRlRelatedVideo().setVisibility(View.VISIBLE);
                            // Plain videos show their running time instead of an item count.
                            movieDetailFragment.tvDuration.setText(DurationFormat.formatHoursMinutes(movieDetailFragment.currentVideo.getDurationSeconds()));
                            movieDetailFragment.rvVideos = (RecyclerView) view5.findViewById(R.id.rv_videos);
                            // One-time setup, guarded by the missing layout manager, so repeated
                            // updates do not stack another divider decoration.
                            if (movieDetailFragment.getRvVideos().getLayoutManager() == null) {
                                movieDetailFragment.getRvVideos().setHasFixedSize(true);
                                movieDetailFragment.getRvVideos().setItemAnimator(new DefaultItemAnimator());
                                // Orientation 0 is DividerItemDecoration.HORIZONTAL, matching the
                                // horizontal related-videos row.
                                DividerItemDecoration dividerDecoration = new DividerItemDecoration(movieDetailFragment.getContext(), 0);
                                Resources resources = movieDetailFragment.requireActivity().getResources();
                                Resources.Theme theme = movieDetailFragment.requireActivity().getTheme();
                                Drawable drawable = resources.getDrawable(R.drawable.horizontal_divider_item, theme);
                                // The divider drawable is applied only when it resolves; otherwise
                                // the decoration keeps its default.
                                if (drawable != null) {
                                    dividerDecoration.setDrawable(drawable);
                                }
                                movieDetailFragment.getRvVideos().addItemDecoration(dividerDecoration);
                                RecyclerView videosRecyclerView = movieDetailFragment.getRvVideos();
                                movieDetailFragment.requireActivity();
                                videosRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(0));
                            }
                            MovieDetailViewModel viewModel2 = movieDetailFragment.getViewModel();
                            int videoId = movieDetailFragment.currentVideo.getVideoId();
                            // Reuse the related videos already loaded for this video
                            if (videoId != 0 && videoId == viewModel2.getVideo().getVideoId() && !viewModel2.getRecommendedProductVideos().isEmpty()) {
                                movieDetailFragment.loadCount++;
                                movieDetailFragment.isActive = movieDetailFragment.getViewModel().getHasMoreRelated();
                                movieDetailFragment.updateRelatedAdapter();
                                movieDetailFragment.pendingFlag = false;
                                movieDetailFragment.updateRelatedVideosVisibility();
                                movieDetailFragment.updateVideoTypeLayout();
                                break;
                            }
                            MovieDetailViewModel viewModel3 = movieDetailFragment.getViewModel();
                            int relatedVideoId = movieDetailFragment.currentVideo.getVideoId();
                            // Otherwise a fresh request for recommended products is made through
                            // the view model.
                            viewModel3.getRecommendedProductVideos(0, 20);
                            break;
                        }
                        default:
                            throw new kotlin.NoWhenBranchMatchedException();
                    }
                    // Runs only for a non-null video whose type matched one of the three branches.
                    movieDetailFragment.onVideoLoaded();
                } else {
                    // With no video, the view model's state is switched to GET_VIDEO_ITEM_ERROR
                    // instead of filling the views.
                    movieDetailFragment.getViewModel().getState().setValue(MovieDetailState.GET_VIDEO_ITEM_ERROR);
                }
                // Clearing first keeps each update from adding another scroll listener. This also
                // runs when the video is null.
                movieDetailFragment.getRvVideos().clearOnScrollListeners();
                // The listener captures the layout manager present at this moment.
                movieDetailFragment.getRvVideos().addOnScrollListener(new RecyclerScrollListener(movieDetailFragment, movieDetailFragment.getRvVideos().getLayoutManager()));
                movieDetailFragment.updateCaptionIcons(movieDetailFragment.currentVideo);
                return;
            }
            case 7: { // GET_VIDEO_ITEM_ERROR
                // The membership dialog path needs a loaded video and a non-empty error message;
                // otherwise the generic retry dialog is shown.
                if (movieDetailFragment.currentVideo != null && !android.text.TextUtils.isEmpty(movieDetailFragment.getViewModel().getErrorMessage())) {
                    View view8 = movieDetailFragment.clTicketLayout;
                    view8.setVisibility(View.GONE);
                    // Non-generic collections hide the ticket layout and show no dialog at all.
                    if (movieDetailFragment.currentVideo.getType() == VideoPolymorphDto.Type.collection
                            && movieDetailFragment.currentVideo.getCollectionType() != CollectionDto.CollectionType.generic) {
                        break;
                    }
                    if (Objects.equals(movieDetailFragment.getViewModel().getErrorMessage(), "")) {
                        movieDetailFragment.getViewModel().setErrorMessage(movieDetailFragment.getResources().getString(R.string.you_dont_have_access_to_this_video));
                    }
                    FragmentActivity fragmentActivity = movieDetailFragment.getActivity();
                    RetryBackListener mapHolder = new RetryBackListener(movieDetailFragment);
                    String str3 = movieDetailFragment.getViewModel().getErrorMessage();
                    // No dialog is built while the activity is finishing.
                    if (fragmentActivity.isFinishing()) {
                        break;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
                    // With cancelling turned off, the dialog can only be closed with its button,
                    // so the back step always runs.
                    builder.setCancelable(false);
                    builder.setTitle(fragmentActivity.getResources().getString(R.string.membership));
                    builder.setMessage(str3);
                    // The single button calls onRetryCancel on the listener built for this
                    // fragment.
                    builder.setPositiveButton(android.R.string.yes, (dialog, which) -> mapHolder.onRetryCancel());
                    AlertDialog alertDialogCreate = builder.create();
                    // Any exception thrown while showing the dialog is discarded, so the observer
                    // call still completes.
                    try {
                        DialogHelper.showAlertDialog(alertDialogCreate);
                    } catch (Exception ignored) {
                    }
                    return;
                }
                FragmentActivity errorActivity = movieDetailFragment.getActivity();
                String errorTitle = movieDetailFragment.getResources().getString(R.string.error);
                String str4 = movieDetailFragment.getViewModel().getErrorMessage();
                // A null message falls back to the generic video-loading error string.
                if (str4 == null) {
                    str4 = movieDetailFragment.getResources().getString(R.string.error_getting_video_please_try_again);
                }
                DialogHelper.showConnectionRetryDialog(errorActivity, errorTitle, str4, movieDetailFragment.getResources().getString(R.string.ok), new RetryBackListener(movieDetailFragment));
                // The message is reset to "" after the retry dialog, so a later error state sees
                // it as empty and takes this path again unless a new message is set.
                movieDetailFragment.getViewModel().setErrorMessage("");
                return;
            }
            case 9: // WATCHLIST_ADDED
                // Cases 9, 10 and 12 show one notice each and then clear flagReady.
                movieDetailFragment.showWatchlistToast(true);
                movieDetailFragment.flagReady = false;
                return;
            case 10: // WATCHLIST_DELETED
                // A deletion shows the notice with false; an addition shows it with true.
                movieDetailFragment.showWatchlistToast(false);
                movieDetailFragment.flagReady = false;
                return;
            case 12: // WATCHLIST_ERROR
                // Watchlist failures use the fragment's own error dialog rather than the generic
                // helpers.
                movieDetailFragment.showErrorDialog();
                movieDetailFragment.flagReady = false;
                return;
            // Ordinals without a case, including -1 for a null state, are ignored.
            default:
                break;
        }
    }
}
