package unnamed;

import android.os.Bundle;

import com.talletix.R;

import kotlin.jvm.functions.Function2;

public final class MyListMenuAction implements Function2 {
    public final ParentFragment parent;

    public MyListMenuAction(ParentFragment parent) {
        this.parent = parent;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Video video = (Video) first;
        String timeLabel = (String) second;
        video.getVideoId();
        String title = video.getTitle();
        MyListBottomSheet sheet = new MyListBottomSheet();
        Bundle bundle = new Bundle();
        // Passed as fragment arguments so they survive recreation. onWatchlist is always true on
        // this path.
        bundle.putInt("menuId",
                R.menu.mylist_watchlist_menu);
        bundle.putString("title",
                title);
        bundle.putString("timeLabel",
                timeLabel);
        bundle.putBoolean("onWatchlist",
                true);
        sheet.setArguments(bundle);
        ParentFragment parent = this.parent;
        sheet.onItemSelected = new MyListCallback(parent, video);
        // Shown through the parent's child fragment manager, tying the sheet to the parent's
        // lifecycle.
        sheet.show(parent.getChildFragmentManager(), "MyListBottomSheet");
        // Function2 must return a value, so Unit is returned.
        return UnitValue.INSTANCE;
    }
}
