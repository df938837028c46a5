/*
 * Opens a bottom-sheet menu for a selected continue-watching item. It stores the item's id on the
 * fragment and chooses the id used for watchlist checks and actions. The title, time label and
 * watchlist state reach the menu through its arguments bundle, and the action listener receives
 * the fragment, the item and the chosen id.
 */
package unnamed;

import android.os.Bundle;

import com.talletix.R;

import kotlin.jvm.functions.Function2;

import org.openapitools.kapi.models.VideoPolymorphDto.VideoPolymorphType;

public final class WatchListSheetInvoker implements Function2 {
    public final ContinueWatchingFragment fragment;

    public WatchListSheetInvoker(ContinueWatchingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        VideoItem videoItem = (VideoItem) p1;
        String timeLabel = (String) p2;
        ContinueWatchingFragment fragment = this.fragment;
        fragment.selectedPosition = videoItem.getVideoId();
        int id = videoItem.getVideoId();
        // For a video with ancestors, the first ancestor id replaces the item's own id, so
        // watchlist state and actions apply to that entry.
        if (videoItem.getType() == VideoPolymorphType.video && !videoItem.getAncestorVideoIds().isEmpty()) {
            id = CollectionUtils3.first(videoItem.getAncestorVideoIds()).intValue();
        }
        WatchlistModel batWatchList = AuthSession.getInstance().component.getWatchList();
        // When no watchlist is loaded, the item is shown as not on the watchlist.
        boolean onWatchlist = batWatchList != null && batWatchList.isVideoInList(id);
        String title = videoItem.getTitle();
        BottomSheetMenuFragment menu = new BottomSheetMenuFragment();
        Bundle args = new Bundle();
        args.putInt("menuId", R.menu.mylist_continue_watching_menu);
        args.putString("title", title);
        args.putString("timeLabel", timeLabel);
        args.putBoolean("onWatchlist", onWatchlist);
        menu.setArguments(args);
        menu.onItemSelected = new MyListActionListener(fragment, videoItem, id);
        menu.show(fragment.getChildFragmentManager(), "MyListBottomSheet");
        return VoidResult.INSTANCE;
    }
}
