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

import com.talletix.DeeplinkHandler;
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

import org.openapitools.kapi.models.CollectionDto;
import org.openapitools.kapi.models.DeeplinkCommandDto;
import org.openapitools.kapi.models.VideoPolymorphDto;

/**
 * Observes the view state of the movie detail screen. It binds each state to the fragment's views,
 * starts collection or related video loads, and shows error or membership dialogs.
 */
public final class MovieDetailStateHandler implements Callback {
    public final MovieDetailFragment fragment;
    public final View rootView;

    public MovieDetailStateHandler(MovieDetailFragment movieDetailFragment, View view) {
        this.fragment = movieDetailFragment;
        this.rootView = view;
    }

    @Override
    public final void onValue(Object obj) {
        ViewState viewState = (ViewState) obj;
        // A null state maps to -1, which matches no case and falls through to default, so a null
        // emission does nothing. Every other state is looked up through the fragment's switch
        // table to pick one of the case numbers below.
        int i = viewState == null ? -1 : MovieDetailFragment.SwitchMaps.$SwitchMap$unnamed$ViewState[viewState.ordinal()];
        MovieDetailFragment movieDetailFragment = this.fragment;
        switch (i) {
            case 1:
                // Loads that finish after currentVideo is gone are ignored.
                if (movieDetailFragment.currentVideo != null) {
                    movieDetailFragment.loadCount++;
                    movieDetailFragment.active = movieDetailFragment.getViewModel().initialLoad;
                    // This is a reference comparison. When the related list already is the view
                    // model's history list, only the item count is pushed to the existing adapter.
                    // Otherwise updateRelatedAdapter rebuilds it.
                    if (movieDetailFragment.videoAdapter != null && movieDetailFragment.relatedVideos == movieDetailFragment.getViewModel().history) {
                        BaseRecyclerAdapter baseRecyclerAdapter = movieDetailFragment.videoAdapter;
                        baseRecyclerAdapter.setItemCount(movieDetailFragment.getViewModel().sections.size());
                    } else {
                        movieDetailFragment.updateRelatedAdapter();
                    }
                    movieDetailFragment.pendingFlag = false;
                    movieDetailFragment.updateRelatedVisibility();
                    movieDetailFragment.updateTicketSection();
                }
                break;
            case 2:
                if (movieDetailFragment.currentVideo != null) {
                    movieDetailFragment.loadCount++;
                    // The fetched items are copied into videoList. active becomes true only when
                    // that copy holds 100 or more items: 99 gives false, 100 gives true.
                    movieDetailFragment.active = (movieDetailFragment.videoList = CollectionUtils3.toArrayList(movieDetailFragment.getViewModel().videoItems)).size() >= 100;
                    CollectionAdapter collectionAdapter = movieDetailFragment.listHolder;
                    if (collectionAdapter == null) {
                        TalletixApplication application = TalletixApplication.application;
                        Context context = TalletixApplication.Companion.instance();
                        VideoPolymorphDto.VideoPolymorphType type = movieDetailFragment.currentVideo.getType();
                        CollectionDto.CollectionType collectionType = movieDetailFragment.currentVideo.getCollectionType();
                        CollectionItemListener listener = new CollectionItemListener(movieDetailFragment);
                        CollectionAdapter collectionAdapter2 = new CollectionAdapter(context, type, collectionType, listener);
                        movieDetailFragment.listHolder = collectionAdapter2;
                        ArrayList<VideoItem> arrayList = movieDetailFragment.videoList;
                        // Comparing with equalsNullable avoids a full redraw when the same
                        // contents arrive again. The adapter gets its own copy, so later changes
                        // to videoList do not reach it until the next pass.
                        if (!ObjectUtils.equalsNullable(collectionAdapter2.items, arrayList)) {
                            collectionAdapter2.items = new ArrayList<>(arrayList);
                            collectionAdapter2.notifyDataSetChanged();
                        }
                        RecyclerView recyclerView = movieDetailFragment.collectionRecyclerView;
                        recyclerView.setAdapter(movieDetailFragment.listHolder);
                    } else {
                        ArrayList<VideoItem> arrayList2 = movieDetailFragment.videoList;
                        if (!ObjectUtils.equalsNullable(collectionAdapter.items, arrayList2)) {
                            collectionAdapter.items = new ArrayList<>(arrayList2);
                            collectionAdapter.notifyDataSetChanged();
                        }
                    }
                    movieDetailFragment.updateTicketSection();
                    movieDetailFragment.getEpisodeLayout().setVisibility(8);
                    VideoPolymorphDto.VideoPolymorphType videoType = movieDetailFragment.currentVideo.getType();
                    // Only the first two video types change the play button. Other types leave the
                    // ticket section as updateTicketSection set it.
                    switch (MovieDetailFragment.SwitchMaps.$SwitchMap$unnamed$VideoPolymorphType[videoType.ordinal()]) {
                        case 1: {
                            if (movieDetailFragment.currentVideo.isEpisodicOrSerial()) {
                                ArrayList<VideoItem> arrayList3 = movieDetailFragment.videoList;
                                VideoItem progressItem = null;
                                if (arrayList3 != null) {
                                    Iterator<VideoItem> it = arrayList3.iterator();
                                    while (it.hasNext()) {
                                        VideoItem next = it.next();
                                        // The first item with progress in list order is chosen,
                                        // not the most recent one.
                                        if (next.getHasProgress()) {
                                            progressItem = next;
                                            break;
                                        }
                                    }
                                }
                                movieDetailFragment.fallbackVideo = progressItem;
                                VideoProgress videoProgress;
                                Integer ticketTimeRemainingSecs;
                                int intValue;
                                if (progressItem != null && (videoProgress = progressItem.getVideoProgress()) != null
                                        && (ticketTimeRemainingSecs = videoProgress.getTicketTimeRemainingSecs()) != null) {
                                    intValue = ticketTimeRemainingSecs;
                                } else {
                                    intValue = 0;
                                }
                                ArrayList<VideoItem> arrayList4 = movieDetailFragment.videoList;
                                // Missing progress or a null remaining time both count as 0. Only
                                // a positive remaining time switches the button to continue
                                // watching.
                                if (intValue > 0) {
                                    int indexOf = arrayList4 != null ? arrayList4.indexOf(movieDetailFragment.fallbackVideo) : 0;
                                    movieDetailFragment.getWatchNowText().setText(movieDetailFragment.getResources().getString(R.string.continue_watching));
                                    TextView continueEpisodeText = movieDetailFragment.getContinueEpisodeText();
                                    // The episode number is the 1-based list position. For
                                    // example, index 2 shows "Episode 3".
                                    continueEpisodeText.setText(movieDetailFragment.getResources().getString(R.string.episode) + " " + (indexOf + 1));
                                    movieDetailFragment.getContinueEpisodeText().setVisibility(0);
                                    movieDetailFragment.getTicketInfoView().setVisibility(8);
                                    VideoItem videoItem2 = movieDetailFragment.fallbackVideo;
                                    VideoProgress fallbackProgress = videoItem2.getVideoProgress();
                                    String remainingLabel = fallbackProgress != null
                                            ? fallbackProgress.getTicketTimeRemainingLabel(false) : null;
                                    TextView textView = movieDetailFragment.viewingWindowRemainingText;
                                    textView.setText(remainingLabel);
                                    movieDetailFragment.updateProgress(movieDetailFragment.fallbackVideo);
                                } else {
                                    VideoPolymorphDto.VideoPolymorphType firstType;
                                    VideoItem videoItem3;
                                    if (arrayList4 != null && (videoItem3 = arrayList4.get(0)) != null) {
                                        firstType = videoItem3.getType();
                                    } else {
                                        firstType = null;
                                    }
                                    // The watch-now text is set up only when the first entry is a
                                    // plain video. Otherwise the ticket section is hidden.
                                    if (firstType == VideoPolymorphDto.VideoPolymorphType.video) {
                                        ArrayList<VideoItem> arrayList5 = movieDetailFragment.videoList;
                                        VideoItem videoItem4 = arrayList5 != null ? arrayList5.get(0) : null;
                                        if (videoItem4.getHasProgress()) {
                                            movieDetailFragment.getWatchNowText().setText(movieDetailFragment.getResources().getString(R.string.continue_watching));
                                            TextView continueEpisodeText2 = movieDetailFragment.getContinueEpisodeText();
                                            continueEpisodeText2.setText(movieDetailFragment.getResources().getString(R.string.episode) + " 1");
                                            movieDetailFragment.getContinueEpisodeText().setVisibility(0);
                                            movieDetailFragment.updateProgress(videoItem4);
                                        } else {
                                            TextView watchNowText = movieDetailFragment.getWatchNowText();
                                            String string = movieDetailFragment.getResources().getString(R.string.watch_now_playlist, Strings.concat(movieDetailFragment.getResources().getString(R.string.episode), " 1"));
                                            // Uppercasing with Locale.ROOT keeps the result the
                                            // same whatever the device language, for example for
                                            // the Turkish dotted i.
                                            watchNowText.setText(string.toUpperCase(Locale.ROOT));
                                            movieDetailFragment.getContinueEpisodeText().setVisibility(8);
                                        }
                                        ArrayList<VideoItem> arrayList6 = movieDetailFragment.videoList;
                                        VideoItem firstVideo = null;
                                        if (arrayList6 != null) {
                                            firstVideo = arrayList6.get(0);
                                        }
                                        movieDetailFragment.updateViewingWindow(firstVideo);
                                    } else {
                                        View view = movieDetailFragment.ticketLayout;
                                        view.setVisibility(8);
                                    }
                                }
                                // fallbackVideo is null when no item has progress. The caption
                                // icons are then updated with null.
                                movieDetailFragment.updateCaptionIcons(movieDetailFragment.fallbackVideo);
                                return;
                            }
                            View view2 = movieDetailFragment.ticketLayout;
                            view2.setVisibility(8);
                            return;
                        }
                        case 2: {
                            ArrayList<VideoItem> arrayList7 = movieDetailFragment.videoList;
                            VideoItem selected = null;
                            if (arrayList7 != null) {
                                Iterator<VideoItem> it2 = arrayList7.iterator();
                                while (it2.hasNext()) {
                                    VideoItem next2 = it2.next();
                                    if (next2.getHasProgress()) {
                                        selected = next2;
                                        break;
                                    }
                                }
                            }
                            // Without an item in progress, fall back to the list's default pick
                            if (selected == null) {
                                ArrayList<VideoItem> arrayList8 = movieDetailFragment.videoList;
                                // An empty list gives null here, so fallbackVideo can still be
                                // null.
                                selected = arrayList8 != null ? (VideoItem) CollectionUtils3.firstOrNull(arrayList8) : null;
                            }
                            movieDetailFragment.fallbackVideo = selected;
                            VideoProgress videoProgress;
                            Integer ticketTimeRemainingSecs;
                            int intValue;
                            if (selected != null && (videoProgress = selected.getVideoProgress()) != null
                                    && (ticketTimeRemainingSecs = videoProgress.getTicketTimeRemainingSecs()) != null) {
                                intValue = ticketTimeRemainingSecs;
                            } else {
                                intValue = 0;
                            }
                            // A positive remaining time hides the ticket info. Zero leaves it as
                            // it was.
                            if (intValue > 0) {
                                movieDetailFragment.getTicketInfoView().setVisibility(8);
                            }
                            ArrayList<VideoItem> arrayList9 = movieDetailFragment.videoList;
                            // The result is -1 when the list is missing or the chosen item is not
                            // in it. In that case the ticket layout is hidden below.
                            int indexOf2 = arrayList9 != null ? arrayList9.indexOf(movieDetailFragment.fallbackVideo) : -1;
                            if (indexOf2 > -1) {
                                BaseVideoModel fallback = movieDetailFragment.fallbackVideo;
                                if (fallback != null && fallback.getHasProgress()) {
                                    movieDetailFragment.getWatchNowText().setText(movieDetailFragment.getResources().getString(R.string.continue_watching));
                                    TextView continueEpisodeText3 = movieDetailFragment.getContinueEpisodeText();
                                    // Unlike the continue text in the first type case, this
                                    // episode label is uppercased.
                                    String string3 = (movieDetailFragment.getResources().getString(R.string.episode) + " " + (indexOf2 + 1)).toUpperCase(Locale.ROOT);
                                    continueEpisodeText3.setText(string3);
                                    movieDetailFragment.getContinueEpisodeText().setVisibility(0);
                                    movieDetailFragment.updateProgress(movieDetailFragment.fallbackVideo);
                                } else {
                                    TextView watchNowText2 = movieDetailFragment.getWatchNowText();
                                    String string2 = movieDetailFragment.getResources().getString(R.string.watch_now_playlist, movieDetailFragment.getResources().getString(R.string.episode) + " " + (indexOf2 + 1));
                                    watchNowText2.setText(string2.toUpperCase(Locale.ROOT));
                                    movieDetailFragment.getContinueEpisodeText().setVisibility(8);
                                }
                                movieDetailFragment.updateCaptionIcons(movieDetailFragment.fallbackVideo);
                                return;
                            }
                            View view3 = movieDetailFragment.ticketLayout;
                            view3.setVisibility(8);
                            return;
                        }
                        default:
                            break;
                    }
                }
                break;
            case 3: {
                // pendingFlag is cleared before the visibility check, so it resets even when the
                // fragment is hidden and nothing is shown.
                movieDetailFragment.pendingFlag = false;
                if (!movieDetailFragment.isVisible()) {
                    break;
                }
                BaseRecyclerAdapter adapter = movieDetailFragment.videoAdapter;
                // With an adapter in place, the error is shown inside the list and no dialog
                // appears.
                if (adapter != null) {
                    adapter.showError();
                    return;
                }
                View view4 = movieDetailFragment.spinnerContainer;
                view4.setVisibility(8);
                movieDetailFragment.updateTicketLayout();
                FragmentActivity activity = movieDetailFragment.requireActivity();
                String title = movieDetailFragment.getResources().getString(R.string.error);
                String str = movieDetailFragment.getViewModel().errorMessage;
                if (str == null) {
                    // The fallback text is used only when the view model supplied no message.
                    str = movieDetailFragment.getResources().getString(R.string.failed_to_load_related_videos);
                }
                DialogUtils.showAlert(activity, title, str, null);
                return;
            }
            case 4: {
                movieDetailFragment.loadCount++;
                // The item is moved out of the view model and its field cleared. A later pass of
                // this state therefore finds null and posts GET_VIDEO_ITEM_ERROR instead of
                // binding the same item again.
                movieDetailFragment.currentVideo = movieDetailFragment.getViewModel().videoItem;
                movieDetailFragment.getViewModel().videoItem = null;
                if (movieDetailFragment.currentVideo != null) {
                    ImageView imageView = movieDetailFragment.kidsBadgeImage;
                    // The kids badge shows only for kids titles while kids mode is off. In kids
                    // mode, or for non-kids titles, it is hidden.
                    imageView.setVisibility((AuthSession2.getIsKidsModeOn() || !movieDetailFragment.currentVideo.isKids()) ? 8 : 0);
                    AgeRatingIconBinder.bindAgeRating(movieDetailFragment.currentVideo, movieDetailFragment.ageRatingImage);
                    TextView textView2 = movieDetailFragment.titleText;
                    textView2.setText(movieDetailFragment.currentVideo.getTitle());
                    String tagline = movieDetailFragment.currentVideo.getTagline();
                    if (tagline != null && tagline.length() != 0) {
                        View view6 = movieDetailFragment.tagLineText;
                        view6.setVisibility(0);
                        TextView textView3 = movieDetailFragment.tagLineText;
                        textView3.setText(movieDetailFragment.currentVideo.getTagline());
                    } else {
                        View view7 = movieDetailFragment.tagLineText;
                        view7.setVisibility(8);
                    }
                    movieDetailFragment.getYearText().setText(String.valueOf(movieDetailFragment.currentVideo.getProductionYear()));
                    // Read a four-digit year as two pairs of digits for accessibility
                    if (movieDetailFragment.getYearText().getText().length() == 4) {
                        // For example, "1994" is read as "19 94". Years that are not four
                        // characters long, such as 0, keep the default description.
                        movieDetailFragment.getYearText().setContentDescription(((Object) movieDetailFragment.getYearText().getText().subSequence(0, 2)) + " " + ((Object) movieDetailFragment.getYearText().getText().subSequence(2, movieDetailFragment.getYearText().getText().length())));
                    }
                    movieDetailFragment.watchlistLayout.setOnClickListener(new WatchlistClickListener(movieDetailFragment, 0));
                    movieDetailFragment.addShareLayout.setContentDescription(movieDetailFragment.getResources().getString(R.string.share) + ". " + movieDetailFragment.getResources().getString(R.string.button));
                    movieDetailFragment.addShareLayout.setOnClickListener(new NavigationClickListener(movieDetailFragment, 4));
                    String descriptionHtml = movieDetailFragment.currentVideo.getDescriptionHtml();
                    // The expandable metadata is shown only for a non-empty description. Otherwise
                    // its visibility is left unchanged.
                    if (descriptionHtml != null && descriptionHtml.length() > 0) {
                        ExpandableMetadataView metadataView = movieDetailFragment.expandableMetadataView;
                        metadataView.setVisibility(0);
                        metadataView.setVideoData(movieDetailFragment.currentVideo);
                    }
                    // The session is refreshed before isAuthenticated is read, so the watchlist,
                    // trailer and add controls follow the current sign-in state.
                    AuthSession.refresh();
                    if (AuthSession.isAuthenticated()) {
                        movieDetailFragment.updateWatchlistView2();
                        DeeplinkCommand deeplinkCommand = DeeplinkHandler.pendingWatchlistCommand;
                        if ((deeplinkCommand != null ? deeplinkCommand.getType() : null) == DeeplinkCommandDto.CommandType.addToWatchlist) {
                            DeeplinkCommand pendingCommand = DeeplinkHandler.pendingWatchlistCommand;
                            if (pendingCommand != null) {
                                DeeplinkResource resource = pendingCommand.getResource();
                                if (resource != null) {
                                    Integer resourceVideoId = resource.getVideoId();
                                    int startVideoId = movieDetailFragment.startVideoId;
                                    // The toast is scheduled only when the pending deep link adds
                                    // this very video to the watchlist. A null video id never
                                    // matches. The comparison unboxes the Integer, so equal ids
                                    // compare by value. The toast runs 1000 ms later, on the add
                                    // button's view.
                                    if (resourceVideoId != null && resourceVideoId.intValue() == startVideoId) {
                                        movieDetailFragment.getAddImageView().postDelayed(new WatchlistToastRunnable(movieDetailFragment, 3), 1000L);
                                    }
                                }
                            }
                        }
                        movieDetailFragment.getAddImageView().setVisibility(0);
                        VideoItem videoItem5 = movieDetailFragment.currentVideo;
                        String youtubeTrailerId;
                        // The trailer row needs a non-empty trailer id.
                        if (videoItem5 != null && (youtubeTrailerId = videoItem5.getYoutubeTrailerId()) != null
                                && youtubeTrailerId.length() > 0) {
                            movieDetailFragment.getTrailerLayout().setVisibility(0);
                        } else {
                            movieDetailFragment.getTrailerLayout().setVisibility(8);
                        }
                        movieDetailFragment.watchlistLayout.setVisibility(0);
                        movieDetailFragment.addShareLayout.setVisibility(0);
                    } else {
                        movieDetailFragment.getAddImageView().setVisibility(8);
                        movieDetailFragment.watchlistLayout.setVisibility(8);
                        movieDetailFragment.getTrailerLayout().setVisibility(8);
                        movieDetailFragment.addShareLayout.setVisibility(0);
                    }
                    Iterator<VideoImageModel> imageIterator = movieDetailFragment.currentVideo.getImagesList().iterator();
                    ImageType imageType;
                    VideoImageModel videoImageModel;
                    // This finds the first LANDSCAPE image in list order. imageType is set on
                    // every pass, so the loader always receives LANDSCAPE. The URL is null when no
                    // landscape image exists.
                    do {
                        boolean hasNext = imageIterator.hasNext();
                        imageType = ImageType.LANDSCAPE;
                        if (!hasNext) {
                            videoImageModel = null;
                            break;
                        }
                        videoImageModel = imageIterator.next();
                    } while (videoImageModel.getType() != imageType);
                    String str2 = videoImageModel != null ? videoImageModel.getUrlLarge() : null;
                    FragmentActivity imageActivity = movieDetailFragment.getActivity();
                    ImageView videoImage = movieDetailFragment.videoImage;
                    ImageLoader.load(imageActivity, videoImage, str2, imageType);
                    movieDetailFragment.updateProgress(movieDetailFragment.currentVideo);
                    VideoPolymorphDto.VideoPolymorphType type2 = movieDetailFragment.currentVideo.getType();
                    // Types 1 and 2 start a collection item load. Type 3 sets up the related video
                    // row. Any other type reports an error and returns before onVideoLoaded and
                    // the scroll listener setup.
                    int typeIndex = MovieDetailFragment.SwitchMaps.$SwitchMap$unnamed$VideoPolymorphType[type2.ordinal()];
                    View view5 = this.rootView;
                    switch (typeIndex) {
                        case 1: {
                            movieDetailFragment.rlListVideo.setVisibility(0);
                            movieDetailFragment.getRelatedVideoLayout().setVisibility(8);
                            if (movieDetailFragment.currentVideo.isEpisodicOrSerial()) {
                                movieDetailFragment.durationText.setText(movieDetailFragment.currentVideo.getItemCount() + " Episodes");
                                movieDetailFragment.getEpisodeLayout().setVisibility(0);
                                movieDetailFragment.getEpisodeLayout().bringToFront();
                            } else {
                                movieDetailFragment.durationText.setText(movieDetailFragment.currentVideo.getItemCount() + " Videos");
                                movieDetailFragment.getEpisodeLayout().setVisibility(8);
                            }
                            movieDetailFragment.initVideosRecycler(view5);
                            MovieDetailViewModel viewModel = movieDetailFragment.getViewModel();
                            int videoId = movieDetailFragment.currentVideo.getVideoId();
                            LaunchScope scope = ViewModelScopes.scopeOf(viewModel);
                            TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                            // Collection items for this video id are loaded in the view model
                            // scope on the main dispatcher.
                            CoroutineLauncher.launch(scope, MainDispatcherHolder.main, null, new LoadCollectionItemsJob(videoId, null, viewModel), 2);
                            break;
                        }
                        case 2: {
                            movieDetailFragment.getEpisodeLayout().setVisibility(0);
                            movieDetailFragment.getEpisodeLayout().bringToFront();
                            movieDetailFragment.rlListVideo.setVisibility(0);
                            movieDetailFragment.getRelatedVideoLayout().setVisibility(8);
                            movieDetailFragment.durationText.setText(movieDetailFragment.currentVideo.getItemCount() + " " + movieDetailFragment.getResources().getString(R.string.videos));
                            movieDetailFragment.initVideosRecycler(view5);
                            MovieDetailViewModel viewModel = movieDetailFragment.getViewModel();
                            int videoId = movieDetailFragment.currentVideo.getVideoId();
                            LaunchScope scope = ViewModelScopes.scopeOf(viewModel);
                            TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                            CoroutineLauncher.launch(scope, MainDispatcherHolder.main, null, new LoadCollectionItemsJob(videoId, null, viewModel), 2);
                            break;
                        }
                        case 3: {
                            movieDetailFragment.getEpisodeLayout().setVisibility(8);
                            movieDetailFragment.rlListVideo.setVisibility(8);
                            movieDetailFragment.getRelatedVideoLayout().setVisibility(0);
                            movieDetailFragment.durationText.setText(MapUtils.formatHoursMinutes(movieDetailFragment.currentVideo.getDurationSeconds()));
                            movieDetailFragment.videosRecyclerView = (RecyclerView) view5.findViewById(R.id.rv_videos);
                            // A missing layout manager marks the first time this recycler is set
                            // up. Guarding on it keeps repeated passes of this state from stacking
                            // another divider decoration and replacing the layout manager.
                            if (movieDetailFragment.getVideosRecyclerView().getLayoutManager() == null) {
                                movieDetailFragment.getVideosRecyclerView().setHasFixedSize(true);
                                movieDetailFragment.getVideosRecyclerView().setItemAnimator(new DefaultItemAnimator());
                                // 0 is DividerItemDecoration.HORIZONTAL, giving dividers between
                                // items laid out side by side.
                                DividerItemDecoration dividerDecoration = new DividerItemDecoration(movieDetailFragment.getContext(), 0);
                                Resources resources = movieDetailFragment.requireActivity().getResources();
                                Resources.Theme theme = movieDetailFragment.requireActivity().getTheme();
                                ThreadLocal<TypedValue> typedValues = FontUtils.typedValues;
                                Drawable drawable = resources.getDrawable(R.drawable.horizontal_divider_item, theme);
                                if (drawable != null) {
                                    dividerDecoration.a = drawable;
                                }
                                movieDetailFragment.getVideosRecyclerView().i(dividerDecoration);
                                RecyclerView videosRecyclerView = movieDetailFragment.getVideosRecyclerView();
                                movieDetailFragment.requireActivity();
                                videosRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(0));
                            }
                            MovieDetailViewModel viewModel2 = movieDetailFragment.getViewModel();
                            int videoId = movieDetailFragment.currentVideo.getVideoId();
                            // Reuse the related videos already loaded for this video
                            if (videoId != 0 && videoId == viewModel2.currentVideoId && !viewModel2.history.isEmpty()) {
                                movieDetailFragment.loadCount++;
                                movieDetailFragment.active = movieDetailFragment.getViewModel().initialLoad;
                                movieDetailFragment.updateRelatedAdapter();
                                movieDetailFragment.pendingFlag = false;
                                movieDetailFragment.updateRelatedVisibility();
                                movieDetailFragment.updateTicketSection();
                                break;
                            }
                            // No usable cached list exists, so related videos are requested for
                            // this id in the view model scope.
                            MovieDetailViewModel viewModel3 = movieDetailFragment.getViewModel();
                            int relatedVideoId = movieDetailFragment.currentVideo.getVideoId();
                            LaunchScope scope = ViewModelScopes.scopeOf(viewModel3);
                            TaskDispatcher defaultDispatcher = DispatcherRegistry.defaultDispatcher;
                            CoroutineLauncher.launch(scope, MainDispatcherHolder.main, null, new LoadRelatedVideosJob(relatedVideoId, 0, viewModel3, null), 2);
                            break;
                        }
                        default:
                            ErrorHandler.handleError();
                            return;
                    }
                    // This is reached only after one of the three known video types was handled.
                    movieDetailFragment.onVideoLoaded();
                } else {
                    // A missing item is turned into the error state. The recycler and caption
                    // steps after this branch still run.
                    movieDetailFragment.getViewModel().viewState.j(ViewState.GET_VIDEO_ITEM_ERROR);
                }
                movieDetailFragment.getVideosRecyclerView().n();
                RecyclerView recyclerView3 = movieDetailFragment.getVideosRecyclerView();
                RecyclerView.LayoutManager layoutManager = movieDetailFragment.getVideosRecyclerView().getLayoutManager();
                // The listener captures the layout manager present at this moment. On the
                // null-item path that may be whatever an earlier pass installed.
                recyclerView3.j(new RecyclerScrollListener(movieDetailFragment, layoutManager));
                movieDetailFragment.updateCaptionIcons(movieDetailFragment.currentVideo);
                return;
            }
            case 5: {
                // The membership dialog needs a known video and a non-empty message. Otherwise the
                // generic error dialog below is used.
                if (movieDetailFragment.currentVideo != null && !StringUtils.isNullOrEmpty(movieDetailFragment.getViewModel().errorMessage)) {
                    View view8 = movieDetailFragment.ticketLayout;
                    view8.setVisibility(8);
                    // Collections other than generic hide the ticket layout and show no dialog.
                    if (movieDetailFragment.currentVideo.getType() == VideoPolymorphDto.VideoPolymorphType.collection
                            && movieDetailFragment.currentVideo.getCollectionType() != CollectionDto.CollectionType.generic) {
                        break;
                    }
                    if (ObjectUtils.equalsNullable(movieDetailFragment.getViewModel().errorMessage, "")) {
                        movieDetailFragment.getViewModel().errorMessage = movieDetailFragment.getResources().getString(R.string.you_dont_have_access_to_this_video);
                    }
                    FragmentActivity fragmentActivity = movieDetailFragment.getActivity();
                    MapHolder mapHolder = new MapHolder(movieDetailFragment, 1);
                    String str3 = movieDetailFragment.getViewModel().errorMessage;
                    // No dialog is built for an activity that is finishing.
                    if (fragmentActivity.isFinishing()) {
                        break;
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(fragmentActivity);
                    // With cancelling turned off, the dialog can only be closed with its button,
                    // so PositiveClickListener always runs.
                    builder.setCancelable(false);
                    builder.setTitle(fragmentActivity.getResources().getString(R.string.membership));
                    builder.setMessage(str3);
                    builder.setPositiveButton(android.R.string.yes, new PositiveClickListener(mapHolder));
                    AlertDialog alertDialogCreate = builder.create();
                    // Any exception from showing the dialog is dropped, and the handler returns
                    // either way.
                    try {
                        DialogUtils.showDialog(alertDialogCreate);
                    } catch (Exception ignored) {
                    }
                    return;
                }
                FragmentActivity errorActivity = movieDetailFragment.getActivity();
                String errorTitle = movieDetailFragment.getResources().getString(R.string.error);
                String str4 = movieDetailFragment.getViewModel().errorMessage;
                if (str4 == null) {
                    str4 = movieDetailFragment.getResources().getString(R.string.error_getting_video_please_try_again);
                }
                DialogUtils.showAlertWithAction(errorActivity, errorTitle, str4, movieDetailFragment.getResources().getString(R.string.ok), new RetryBackListener(movieDetailFragment));
                // The message is cleared after the dialog is shown. A later pass with a video then
                // fails the non-empty check and does not repeat the membership dialog.
                movieDetailFragment.getViewModel().errorMessage = "";
                return;
            }
            case 6:
                // Cases 6 to 8 show one notice each and then clear flagReady.
                movieDetailFragment.showWatchlistToast(true);
                movieDetailFragment.flagReady = false;
                return;
            case 7:
                movieDetailFragment.showWatchlistToast(false);
                movieDetailFragment.flagReady = false;
                return;
            case 8:
                movieDetailFragment.showErrorDialog();
                movieDetailFragment.flagReady = false;
                return;
            default:
                break;
        }
    }
}
