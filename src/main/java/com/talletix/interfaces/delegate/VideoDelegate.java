/*
 * Contract for the video detail, series, collection and continue-watching screens. Each fetch
 * receives the fragment or loader that should display its result, together with an href for the
 * resource. List fetches page with an offset plus a startIndex. Watchlist and bookmark changes
 * pass the paired add and delete hrefs, so the caller can switch between both actions.
 */
package com.talletix.interfaces.delegate;

import com.talletix.interfaces.ILoader;
import com.talletix.models.ExoPlayerModel;
import com.talletix.models.VideoModel;
import com.talletix.view.fragments.AboutTheMovieFragment;
import com.talletix.view.fragments.CollectionFragment;
import com.talletix.view.fragments.ContinueWatchlistFragment;
import com.talletix.view.fragments.SeriesFragment;

import java.util.List;

public interface VideoDelegate {
    void createToolbar(String title, String subTitle);
    void playMovie(ExoPlayerModel exoPlayerModel, String sourceName, VideoModel currentVideo);
    void onClickShare(VideoModel videoModel);
    void checkUserProfile();
    void getPageviewId(VideoModel videoModel, AboutTheMovieFragment aboutTheMovieFragment);
    void getVideoItem(AboutTheMovieFragment aboutTheMovieFragment, String videoHref, String playlistsHref);
    /**
     * offset selects the page to request, and startIndex is passed separately, along with the
     * loader that receives the items.
     */
    void getVideoPlaylists(String playlistsHref, int offset, int startIndex, ILoader loader);
    void getRecommendedProductVideos(SeriesFragment seriesFragment, String productHref, String creatorVideoID, int offset, int startIndex);
    void getRecommendedCollectionVideos(CollectionFragment collectionFragment, String specialListHerf, String creatorVideoID, int offset, int startIndex);
    void getContinueWatchlists(ContinueWatchlistFragment continueWatchlistFragment, String selectedTabState, int offset, int startIndex);
    void updateVideoItem(String videoHref, String bookmarksHref);
    /**
     * videoPosition identifies which entry in the fragment's list is affected by the deletion.
     */
    void deleteVideoFromContinueWatchlist(ContinueWatchlistFragment continueWatchlistFragment, String videoHref, String deleteBookmarkHref, int videoPosition);
    void onClickResumePlay(VideoModel videoModel, ContinueWatchlistFragment continueWatchlistFragment);
    void onClickSeeMoreView(String title, Integer position, List<VideoModel> videoModels, String datatype);
    /**
     * Both the delete and add hrefs are passed in either direction, so after the change the
     * fragment can offer the opposite action.
     */
    void deleteFromMyWatchlist(String deleteFromWatchlistHref, String addToWatchlistHref, SeriesFragment seriesFragment);
    void addVideoToMyWatchList(String addToWatchlistHref, String deleteFromWatchlistHref, SeriesFragment seriesFragment);
    void onClickVideo(VideoModel video);
}
