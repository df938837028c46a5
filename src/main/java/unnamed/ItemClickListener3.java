package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.VideoListAdapter;
import com.talletix.models.BaseVideoModel;

/**
 * Types other than 0 pass the video to the list adapter's callback. The item is fixed when the
 * listener is built.
 */
public final class ItemClickListener3 implements View.OnClickListener {
    public final int type;
    public final RecyclerView.Adapter adapter;
    public final Object item;

    public ItemClickListener3(RecyclerView.Adapter adapter, Object obj, int i) {
        this.type = i;
        this.adapter = adapter;
        this.item = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.item;
        RecyclerView.Adapter adapter = this.adapter;
        switch (i) {
            case 0:
                // The search filter adapter handles its clicks itself; only type 1 is created.
                return;
            default:
                VideoListAdapter videoListAdapter = (VideoListAdapter) adapter;
                BaseVideoModel video = (BaseVideoModel) obj;
                videoListAdapter.getCallback().invoke(video);
                return;
        }
    }
}
