package unnamed;

import android.view.View;

import com.talletix.models.VideoModel;
import com.talletix.ui.home.MovieDetailFragment;

/**
 * The detail screen's watchlist button: removes the shown video from the watchlist when it is on
 * it, else adds it. The view model reports WATCHLIST_ADDED, WATCHLIST_DELETED or WATCHLIST_ERROR.
 */
public final class WatchlistClickListener implements View.OnClickListener {
    public final MovieDetailFragment fragment;
    public final int kind;

    public WatchlistClickListener(MovieDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        VideoModel video = fragment.currentVideo;
        if (video == null) {
            return;
        }
        fragment.flagReady = true;
        if (video.isInWatchlist()) {
            fragment.getViewModel().deleteFromMyWatchlist(video.getVideoId());
        } else {
            fragment.getViewModel().addVideoToMyWatchList(video.getVideoId());
        }
    }
}
