/*
 * Wraps one ShelfModel with paging and scroll state. The constructor and updateShelfVideos both
 * set offset to the current video count and isCanDownload to whether the shelf's total exceeds it.
 * isLoading, xOffset and xPosition are only stored for callers. Equality and hashing use the shelf
 * id, so cells over the same shelf match in sets and maps.
 */
package com.talletix.models;

import java.util.List;

import unnamed.ShelfModel;

public class ShelfCellModel {

    private ShelfModel shelfModel;
    private Integer offset = 0;
    private boolean isCanDownload = true;
    private int xOffset = 0;
    private int xPosition = 0;
    private int addedSize = 0;
    private boolean isLoading = false;

    /**
     * Needs a non-null shelf with a non-null video list; 10 loaded videos out of a total of 25
     * give offset 10 and isCanDownload true.
     */
    public ShelfCellModel(ShelfModel shelf) {
        shelfModel = shelf;
        offset = shelfModel.getVideos().size();
        isCanDownload = shelfModel.getTotalVideos() > offset;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // isAssignableFrom also accepts subclasses, so equality rests on the shelf id alone.
        if (!ShelfCellModel.class.isAssignableFrom(obj.getClass())) {
            return false;
        }
        if(this == obj)
            return true;
        final ShelfCellModel other = (ShelfCellModel) obj;
        return shelfModel.getShelfId().equals(other.shelfModel.getShelfId());
    }

    public int getAddedSize() {
        return addedSize;
    }

    public ShelfModel getShelfModel() {
        return shelfModel;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getXPosition() {
        return xPosition;
    }

    @Override
    public int hashCode() {
        if (shelfModel == null){
            return super.hashCode();
        }
        return shelfModel.getShelfId().hashCode();
    }

    public boolean isCanDownload() {
        return isCanDownload;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setXOffset(int xOffset) {
        this.xOffset = xOffset;
    }

    public void setXPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    /**
     * Appends a page to the list from getVideos and recomputes paging: 10 loaded of 25 plus a page
     * of 10 gives addedSize 10 and offset 20, still downloadable; 5 more reach 25 and stop further
     * loads.
     */
    public void updateShelfVideos(List<BaseVideoModel> mMoreMoveList) {
        addedSize = mMoreMoveList.size();
        shelfModel.getVideos().addAll(mMoreMoveList);
        offset = shelfModel.getVideos().size();
        isCanDownload = shelfModel.getTotalVideos() > offset;
    }
}
