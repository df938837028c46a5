package unnamed;

import com.talletix.DeepLinkHandler;
import com.talletix.models.VideoModel;
import com.talletix.ui.home.MovieDetailFragment;

/**
 * Runs a deep link's pending add-to-watchlist once its video is shown: the command is used up and
 * the video is added unless it is on the watchlist already (the added toast follows).
 */
public final class WatchlistToastRunnable implements Runnable {
    public final MovieDetailFragment fragment;
    public final int kind;

    public WatchlistToastRunnable(MovieDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        DeepLinkHandler.INSTANCE.setPendingWatchlistCommand(null);
        VideoModel video = fragment.currentVideo;
        if (video != null && !video.isInWatchlist()) {
            fragment.flagReady = true;
            fragment.getViewModel().addVideoToMyWatchList(video.getVideoId());
        }
    }
}
