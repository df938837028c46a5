/*
 * Keeps paging state for one shelf's video list: how many videos are loaded, whether more can be
 * fetched, the size of the last batch, a loading flag and a horizontal scroll position. Batches
 * come in through updateShelfVideos, which appends to the model's own list and recomputes the
 * fetch flag; callers read getAddedSize and then clearAddedSize. Two pagers are equal when their
 * shelf ids match.
 */
package unnamed;

import com.talletix.models.BaseVideoModel;

import java.util.List;

public class ShelfVideoPager {
    private ShelfModel shelfModel;
    /**
     * Count of videos already in the model, recomputed after each change to its list.
     */
    private Integer offset = 0;
    private boolean isCanDownload = true;
    private int xPosition = 0;
    private int xOffset = 0;
    private int addedSize = 0;
    private boolean isLoading = false;

    public ShelfVideoPager(ShelfModel shelfModel) {
        this.shelfModel = shelfModel;
        offset = shelfModel.getVideos().size();
        // Example: 30 total with 10 loaded gives true; once 30 are loaded it turns false.
        this.isCanDownload = shelfModel.getTotalVideos() > offset;
    }

    public int getXPosition() {
        return xPosition;
    }

    public void setXPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    public int getXOffset() {
        return xOffset;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void updateShelfVideos(List<BaseVideoModel> videos) {
        this.addedSize = videos.size();
        // Mutates the list held by the shelf model, so any other holder of that model sees the new
        // videos.
        this.shelfModel.getVideos().addAll(videos);
        offset = shelfModel.getVideos().size();
        isCanDownload = shelfModel.getTotalVideos() > offset;
    }

    public boolean isCanDownload() {
        return isCanDownload;
    }

    public void clearAddedSize() {
        addedSize = 0;
    }

    public int getAddedSize() {
        return addedSize;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public ShelfModel getShelfModel() {
        return shelfModel;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    @Override
    public int hashCode() {
        if (null == shelfModel) {
            return super.hashCode();
        }
        return shelfModel.getShelfId().hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj) {
            return false;
        }
        if (!ShelfVideoPager.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        ShelfVideoPager other = (ShelfVideoPager) obj;
        if (!shelfModel.getShelfId().equals(other.shelfModel.getShelfId())) {
            return false;
        }

        return true;
    }
}
