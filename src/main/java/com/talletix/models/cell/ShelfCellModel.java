/*
 * Wraps a ShelfModel with paging state for loading more videos. offset tracks how many videos the
 * shelf already holds, and isCanDownload says whether another page may exist. isLoading and the x
 * offset and position are plain values stored for callers. Equality and hashing go by shelf id.
 */
package com.talletix.models.cell;

import unnamed.ShelfModel;
import com.talletix.models.VideoModel;

import java.util.List;

public class ShelfCellModel {
    private ShelfModel shelfModel;
    /**
     * The next paging offset, set to the current video count at construction and after each
     * insert.
     */
    private Integer offset = 0;
    private boolean isCanDownload = true;
    private int xOffset = 0;
    private int xPosition = 0;
    private boolean isLoading = false;

    public ShelfCellModel(ShelfModel shelfModel) {
        this.shelfModel = shelfModel;
        offset = this.shelfModel.getVideosList().size();
        checkIsCanDownload(this.shelfModel.getVideosList().size());
    }

    public ShelfModel getShelfModel() {
        return shelfModel;
    }

    public void updateShellfVideos(List<VideoModel> videoModelList) {
        shelfModel.insertVideos(videoModelList);
        // The check uses the size of the new batch, not the total, so a short page ends paging.
        checkIsCanDownload(videoModelList.size());
        offset = shelfModel.getVideosList().size();
    }

    private void checkIsCanDownload(Integer videoSize) {
        // Page size defaults to 7 unless the shelf gives a positive item count. Example: with 10
        // per page, a batch of 4 sets isCanDownload false and a batch of 10 keeps it true.
        int itemsPerPage = 7;
        if (getShelfModel().getItemPerPage() > 0) {
            itemsPerPage = getShelfModel().getItemPerPage();
        }

        if (videoSize >= itemsPerPage) {
            isCanDownload = true;
        } else {
            isCanDownload = false;
        }
    }

    public boolean isCanDownload() {
        return isCanDownload;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (!ShelfCellModel.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final ShelfCellModel other = (ShelfCellModel) obj;
        // Two cells are equal when their shelf ids are both null or equal; all other fields are
        // ignored.
        if (this.shelfModel.getShelfId() == null ? other.shelfModel.getShelfId() != null : !this.shelfModel.getShelfId().equals(other.shelfModel.getShelfId())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (this.shelfModel != null && this.shelfModel.getShelfId()!= null) {
            return this.shelfModel.getShelfId().hashCode();
        }
        return super.hashCode();
    }


    public int getXOffset() {
        return xOffset;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setXPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    public int getXPosition() {
        return xPosition;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }
}
