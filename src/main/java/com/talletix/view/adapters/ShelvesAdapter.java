/*
 * Shows a vertical list of shelves, where each row holds its own horizontal RecyclerView fed by a
 * ShelfVideosAdapter. A row's view type is its shelf's display mode, or LOADING for a single
 * footer row that exists while isLoadingAdded is true. Paging works at two levels. Scrolling a
 * shelf to its end sets its loading flag and asks ItemLoaderListener for more videos, after which
 * updateShelf or stopLoading clears the flag. More shelves arrive through addNextSelves together
 * with the footer calls. Each shelf stores its scroll index and offset, so a rebound row returns
 * to where the user left it.
 */
package com.talletix.view.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.interfaces.listeners.ItemLoaderListener;
import com.talletix.interfaces.listeners.SeeMoreClick;
import com.talletix.interfaces.listeners.VideoClick;
import unnamed.ShelfModel;
import com.talletix.models.VideoModel;
import com.talletix.models.cell.ShelfCellModel;
import com.talletix.view.WrapContentLinearLayoutManager;
import com.talletix.view.listener.EndlessScrollListener;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class ShelvesAdapter extends RecyclerView.Adapter<ShelvesAdapter.ShelvesViewHolder> {

    /**
     * View type of the footer row that shows only a progress bar. Shelf rows use their display
     * mode, and every value of 0 or more is treated as a shelf.
     */
    private final static int LOADING = -1;

    private final Context context;
    private List<ShelfCellModel> shelvesList;
    private VideoClick videoClick;
    private SeeMoreClick seeMoreClick;
    private ItemLoaderListener itemLoaderListener;
    private RecyclerView mRecyclerView;
    /**
     * When true, getItemCount adds one footer row after the last shelf.
     */
    private boolean isLoadingAdded = false;

    public ShelvesAdapter(final Context context,
                          SeeMoreClick seeMoreClick,
                          VideoClick videoClick,
                          ItemLoaderListener itemLoaderListener,
                          List<ShelfCellModel> shelfCellModels) {
        super();
        this.context = context;

        // The given list is copied, so later changes to the caller's list do not reach the
        // adapter. updateDataSet, by contrast, keeps the very list it is given.
        if (shelfCellModels != null) {
            this.shelvesList = new ArrayList<>(shelfCellModels);
        } else {
            this.shelvesList = new ArrayList<>();
        }

        this.seeMoreClick = seeMoreClick;
        this.videoClick = videoClick;
        this.itemLoaderListener = itemLoaderListener;

    }

    @Override
    public int getItemViewType(int position) {
        // The position one past the last shelf exists only while the footer is added, and it gets
        // the LOADING type.
        if (position == shelvesList.size()) {
            return LOADING;
        }
        ShelfCellModel shelfCellModel = shelvesList.get(position);
        // A missing shelf model or display mode falls back to the horizontal type 0.
        if (shelfCellModel.getShelfModel() == null || shelfCellModel.getShelfModel().getDisplayMode() == null) {
            return 0;
        } else {
            return shelfCellModel.getShelfModel().getDisplayMode();
        }
    }

    @NonNull
    @Override
    public ShelvesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShelvesAdapter.ShelvesViewHolder viewHolder;
        View itemView;

        // Type 0 or above gives a shelf row, using the vertical layout when the type is positive.
        // A negative type gives the footer, which reuses the shelf layout with the title and See
        // more hidden and the progress bar shown.
        if (viewType >= 0) {
            if (viewType > 0) {
                itemView = LayoutInflater.from(context).inflate(R.layout.shelf_item_vertical, parent, false);
            } else {
                itemView = LayoutInflater.from(context).inflate(R.layout.shelf_item, parent, false);
            }
            viewHolder = new ShelvesAdapter.ShelvesViewHolder(itemView, false);
        } else {
            itemView = LayoutInflater.from(context).inflate(R.layout.shelf_item, parent, false);
            viewHolder = new ShelvesAdapter.ShelvesViewHolder(itemView, true);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ShelvesViewHolder holder, int position) {
        // The footer has no cell model to bind. Its look is fixed when its holder is created.
        if (position != shelvesList.size()) {
            holder.updateWithCellModel(shelvesList.get(position));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        int itemsCount = shelvesList.size();
        return isLoadingAdded ? itemsCount + 1 : itemsCount;
    }

    /**
     * Refreshes one shelf after its next page arrives and clears its loading flag. If the shelf's
     * holder is on screen, only the tail of its inner list is rebound. Otherwise the whole list is
     * rebound.
     */
    public void updateShelf(ShelfCellModel model, List<VideoModel> nextVideoModels) {
        int shelfPosition = shelvesList.indexOf(model);

        if (shelfPosition != -1 && mRecyclerView != null) {
            ShelvesAdapter.ShelvesViewHolder holder = (ShelvesAdapter.ShelvesViewHolder)mRecyclerView.findViewHolderForAdapterPosition(shelfPosition);
            if (holder != null) {
                // totalSize is read from the shelf model, so that model must already contain the
                // new page when this is called.
                int totalSize = model.getShelfModel().getVideosList().size();
                int nextItemsSize = nextVideoModels.size();

                holder.shelfVideosAdapter.setLoadingAdded(false);
                // The new page is reported inserted at the end. With 12 videos of which 4 are
                // new, it covers positions 8 to 11.
                holder.shelfVideosAdapter.notifyItemRangeInserted(totalSize - nextItemsSize, nextItemsSize);
                model.setLoading(false);

                return;
            }
        }

        // The flag is cleared before the redraw, so the scroll listener bound next does not see a
        // load still running.
        model.setLoading(false);
        notifyDataSetChanged();
    }

    /**
     * Ends a shelf's load without inserting anything. It clears the flag first, even if the shelf
     * is not in the list, then hides the inner loading indicator if the shelf's holder is on
     * screen.
     */
    public void stopLoading(ShelfCellModel model) {
        model.setLoading(false);

        int shelfPosition = shelvesList.indexOf(model);
        if (shelfPosition != -1 && mRecyclerView != null) {
            ShelvesAdapter.ShelvesViewHolder holder = (ShelvesAdapter.ShelvesViewHolder)mRecyclerView.findViewHolderForAdapterPosition(shelfPosition);
            if (holder != null) {
                holder.shelfVideosAdapter.hideLoadingIndicator();
            }
        }
    }

    /**
     * Replaces the list and redraws everything, returning true, when the new list's length differs
     * from getItemCount or any shelf's first video has a different nid. Otherwise the old list
     * stays and false is returned. getItemCount counts the footer, so with 5 shelves plus the
     * footer a new list of 5 shelves takes the replace path. A shelf with an empty videos list
     * throws inside the loop, and that is caught and reported as false.
     */
    public boolean updateDataSet(List<ShelfCellModel> shelfModels) {
        try {
            if (shelfModels.size() != getItemCount()) {
                shelvesList = shelfModels;
                notifyDataSetChanged();
                return true;
            } else {
                int counter = 0;
                for ( int i = 0; i < getItemCount(); i++) {
                    ShelfCellModel oldShelfCellModel = shelvesList.get(i);
                    ShelfCellModel newShelfModel = shelfModels.get(i);
                    VideoModel oldVideoModel = oldShelfCellModel.getShelfModel().getVideosList().get(0);
                    VideoModel newVideoModel = newShelfModel.getShelfModel().getVideosList().get(0);
                    // Each shelf is judged only by the nid of its first video.
                    if (!oldVideoModel.getNid().equals(newVideoModel.getNid())) {
                        counter++;
                    }
                }
                if (counter > 0) {
                    shelvesList = shelfModels;
                    notifyDataSetChanged();
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Updates the progress bar of the given video in every visible shelf
     */
    public void updateShelfProgressBar(VideoModel model) {
        try {
            int shelfCount = getItemCount();
            for (int i = 0; i < shelfCount; i++) {
                // findViewHolderForAdapterPosition returns null for shelves without a laid-out
                // holder, so only shelves with a bound holder get the update.
                ShelvesAdapter.ShelvesViewHolder holder = (ShelvesViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.shelfVideosAdapter.updateItemProgressBar(model);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same walk over shelves with a bound holder as updateShelfProgressBar, handing the model to
     * each inner adapter's replace-by-nid. A video that appears in several such shelves is updated
     * in each one.
     */
    public void updateItem(VideoModel model) {
        try {
            int shelfCount = getItemCount();
            for (int i = 0; i < shelfCount; i++) {
                ShelvesViewHolder holder = (ShelvesViewHolder) mRecyclerView.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.shelfVideosAdapter.updateItem(model);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Appends shelves and reports the inserted range. For example, 10 shelves plus 3 new ones
     * reports positions 10 to 12, and a footer, if shown, moves after them. An empty list changes
     * nothing.
     */
    public void addNextSelves(List<ShelfCellModel> nextShelves) {
        if (nextShelves.size() > 0) {
            shelvesList.addAll(nextShelves);
            notifyItemRangeInserted(shelvesList.size() - nextShelves.size(), nextShelves.size());
        }
    }

    public void showLoadingIndicator() {
        try {
            isLoadingAdded = true;
            // The footer takes position shelvesList.size(), just after the last shelf.
            notifyItemInserted(shelvesList.size());
        } catch (Exception e) {
        }
    }

    public void hideLoadingIndicator() {
        try {
            isLoadingAdded = false;
            notifyItemRemoved(shelvesList.size());
        } catch (Exception e) {
        }
    }

    /**
     * Holds one shelf row and owns that row's inner ShelfVideosAdapter, which is created once per
     * holder and refilled on every bind.
     */
    public class ShelvesViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitleShelf;
        private LinearLayout llSeeMore;
        public RecyclerView rvShelvesVideos;
        private ProgressBar progressBar;
        private ShelfCellModel shelfCellModel;

        private ShelfVideosAdapter shelfVideosAdapter;
        private EndlessScrollListener scrollListener;


        public ShelvesViewHolder(View itemView, boolean loading) {
            super(itemView);
            Context context = itemView.getContext();
            tvTitleShelf = (TextView) itemView.findViewById(R.id.tv_title_shelf);
            llSeeMore = (LinearLayout) itemView.findViewById(R.id.ll_see_more);
            progressBar = (ProgressBar) itemView.findViewById(R.id.pb_loader);

            rvShelvesVideos = (RecyclerView) itemView.findViewById(R.id.rv_videos);
            // The restore step at the end of updateWithCellModel casts this manager to
            // LinearLayoutManager to call scrollToPositionWithOffset.
            final WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            rvShelvesVideos.setLayoutManager(mLayoutManager);

            VerticalDividerItemDecoration verticalDividerItemDecoration = new VerticalDividerItemDecoration.Builder(context)
                    .color(context.getResources().getColor(R.color.color_1a1a1a))
                    .sizeResId(R.dimen.home_video_item_space)
                    .marginResId(R.dimen.home_video_item_space)
                    .showLastDivider()
                    .build();

            rvShelvesVideos.addItemDecoration(verticalDividerItemDecoration);

            // The inner adapter shares the outer VideoClick, so taps from every shelf reach the
            // same listener.
            shelfVideosAdapter = new ShelfVideosAdapter(context, ShelvesAdapter.this.videoClick);

            if (loading) {
                tvTitleShelf.setVisibility(View.GONE);
                llSeeMore.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
            } else {
                tvTitleShelf.setVisibility(View.VISIBLE);
                llSeeMore.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }

        /**
         * The order of steps matters. Data and adapter are set first. Old scroll listeners are
         * then cleared, so a recycled row stops reporting to the shelf it showed before. Finally
         * the new listener is added and the saved scroll position is restored.
         */
        public void updateWithCellModel(final ShelfCellModel shelfCellModel) {
            this.shelfCellModel = shelfCellModel;

            tvTitleShelf.setText(shelfCellModel.getShelfModel().getTitle());
            shelfVideosAdapter.setData(shelfCellModel.getShelfModel().getVideosList(), shelfCellModel.getShelfModel().getDisplayMode());
            rvShelvesVideos.setAdapter(shelfVideosAdapter);
            rvShelvesVideos.clearOnScrollListeners();
            llSeeMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // See more gets a new ShelfModel carrying this shelf's id, tid, display mode,
                    // page size, videos and title.
                    ShelfModel shelfModel = new ShelfModel();
                    shelfModel.setShelfId(shelfCellModel.getShelfModel().getShelfId());
                    shelfModel.setTid(shelfCellModel.getShelfModel().getTid());
                    shelfModel.setDisplayMode(shelfCellModel.getShelfModel().getDisplayMode());
                    shelfModel.setItemPerPage(shelfCellModel.getShelfModel().getItemPerPage());
                    shelfModel.setVideosList(shelfCellModel.getShelfModel().getVideosList());
                    shelfModel.setTitle(shelfCellModel.getShelfModel().getTitle());
                    seeMoreClick.onClickSeeMoreView(shelfModel);
                }
            });

            //scroll
            scrollListener =
                    new EndlessScrollListener(((LinearLayoutManager)rvShelvesVideos.getLayoutManager())) {
                        @Override
                        protected void onScrolledToTheEnd() {
                            // When the shelf can download nothing more, setStopNotify(true) is
                            // called on the listener and no request is made.
                            if (!shelfCellModel.isCanDownload()) {
                                setStopNotify(true);
                                return;
                            }
                            // The flag is set before the request, so getIsLoading reports a load
                            // in progress while this one runs. The number of videos already held
                            // is passed along with the shelf.
                            shelfCellModel.setLoading(true);
                            shelfVideosAdapter.showLoadingIndicator();
                            itemLoaderListener.loadItems(shelfCellModel, shelfCellModel.getShelfModel().getVideosList().size());
                        }

                        @Override
                        protected boolean getIsLoading() {
                            return shelfCellModel.isLoading();
                        }


                        @Override
                        protected void onPositionChanged(int firstVisiblePosition, RecyclerView recyclerView) {
                            // Saves the first visible index and that cell's left edge, so a later
                            // bind can restore both.
                            shelfCellModel.setXPosition(firstVisiblePosition);
                            try {
                                ShelfVideosAdapter.ShelfVideosViewHolder videoHolder = (ShelfVideosAdapter.ShelfVideosViewHolder) recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition);
                                int xOffset = videoHolder.mItemView.getLeft();
                                // For the first cell, a positive left edge is stored as 0, so
                                // restoring never leaves a gap before the first video. If the
                                // holder is missing, the cast or read throws and the previous
                                // offset is kept.
                                if (firstVisiblePosition == 0 && xOffset > 0) {
                                    xOffset = 0;
                                }
                                shelfCellModel.setXOffset(xOffset);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        protected void setIsLoading(Boolean isLoading) {
                        }
                    };
            rvShelvesVideos.addOnScrollListener(scrollListener);
            LinearLayoutManager mLayoutManager = (LinearLayoutManager) rvShelvesVideos.getLayoutManager();
            // Restores the shelf's horizontal position. For example, xPosition 4 with xOffset -30
            // puts video 4 with its left edge 30 pixels before the list's start.
            mLayoutManager.scrollToPositionWithOffset(shelfCellModel.getXPosition(), shelfCellModel.getXOffset());
        }

    }

}
