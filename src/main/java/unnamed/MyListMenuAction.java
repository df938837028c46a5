/*
 * Handles a menu tap on a watchlist row by opening a MyListBottomSheet for the tapped video. The
 * sheet's arguments carry the watchlist menu resource, the title and the watched-position label.
 * They also carry an onWatchlist flag that is always true. The chosen item is passed back through
 * a MyListCallback that holds the fragment and the video.
 */
package unnamed;

import android.os.Bundle;

import com.talletix.R;
import com.talletix.models.VideoModel;
import com.talletix.ui.mylist.MyListBottomSheet;
import com.talletix.ui.mylist.WatchlistFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MyListMenuAction implements Function2<VideoModel, String, Unit> {
    public final WatchlistFragment parent;

    public MyListMenuAction(WatchlistFragment parent) {
        this.parent = parent;
    }

    @Override
    public final Unit invoke(VideoModel first, String second) {
        VideoModel video = first;
        // The second argument is the row's action name; the sheet shows the watched position.
        String timeLabel = video.getVideoProgress() != null ? video.getVideoProgress().getPositionLabel() : null;
        video.getVideoId();
        String title = video.getTitle();
        MyListBottomSheet sheet = new MyListBottomSheet();
        Bundle bundle = new Bundle();
        bundle.putInt("menuId",
                R.menu.mylist_watchlist_menu);
        bundle.putString("title",
                title);
        bundle.putString("timeLabel",
                timeLabel);
        bundle.putBoolean("onWatchlist",
                true);
        sheet.setArguments(bundle);
        WatchlistFragment parent = this.parent;
        sheet.setOnItemSelected(new MyListCallback(parent, video));
        // Shown through the child fragment manager, so the sheet belongs to the watchlist
        // fragment, under the tag MyListBottomSheet.
        sheet.show(parent.getChildFragmentManager(), "MyListBottomSheet");
        return Unit.INSTANCE;
    }
}
