/*
 * Shows the shelves for one child category. Its name and tid come from the arguments bundle and
 * are read in getLayoutResource. onCreateView then clears the cache and asks HomeDelegate to build
 * that category's shelves. Clicks, paging and title updates go to the delegate, which is fetched
 * from MainActivity when none was supplied.
 */
package com.talletix.view.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletix.R;
import com.talletix.api.CacheService;
import com.talletix.interfaces.delegate.HomeDelegate;
import unnamed.ShelfModel;
import com.talletix.models.VideoModel;
import com.talletix.models.cell.ShelfCellModel;
import com.talletix.view.activities.MainActivity;

public class VideosChildrenCategoryFragment extends ShelvesFragment {

    private View view;
    /**
     * Display name of the child category, read from the arguments; it is passed to the delegate
     * and used as the toolbar title.
     */
    private String categoryChildrenName;

    public static final VideosChildrenCategoryFragment newInstance(final HomeDelegate homeDelegate) {
        final VideosChildrenCategoryFragment fragment = new VideosChildrenCategoryFragment();
        fragment.homeDelegate = homeDelegate;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // After the parent builds the view, CacheService is cleared and the delegate is asked to
        // build this category's shelves. Any failure is logged and the view is still
        // returned.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        try {
            CacheService.clearCache();
            getDelegate().createdShelvesCategoryFragment(this.categoryTid, this.categoryChildrenName, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return v;
    }

    @Override
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {
        // Reads the category name and tid. Without arguments, both keep whatever they held, and
        // the delegate call in onCreateView receives them as they are.
        view = inflater.inflate(R.layout.fragment_shelves, container, false);
        if (getArguments() != null) {
            this.categoryChildrenName = getArguments().getString("NAME_CATEGORY_EXTRA_KEY");
            this.categoryTid = getArguments().getString("TID_CATEGORY_EXTRA_KEY");
        }
        return view;
    }

    @Override
    public void onClickSeeMoreView(ShelfModel shelfModel) {
        try {
            // Forwards the shelf's id, items per page, videos list and title to the delegate; any
            // failure, including a null delegate, is printed.
            getDelegate().onClickSeeMoreView(shelfModel.getShelfId(), shelfModel.getItemPerPage(), shelfModel.getVideosList(), shelfModel.getTitle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Click video to redirect to detail
     */
    @Override
    public void onClickVideo(VideoModel video) {
        // Uses the field directly rather than getDelegate, so only a delegate that is already set
        // is used.
        this.homeDelegate.onClickVideo(video);
    }

    @Override
    public void loadItems(ShelfCellModel shelfCellModel, Integer lastPage) {
        try {
            // Forwards the shelf cell and last page to the delegate, with this fragment as the
            // third argument; failures are printed.
            getDelegate().loadItems(shelfCellModel, lastPage, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTitleBar() {
        try {
            // Uses the TOOLBAR_ABOUT_THE_MOVIE key with the category name as its title, then
            // redraws the shelves when the adapter exists.
            getDelegate().createToolbar("TOOLBAR_ABOUT_THE_MOVIE", categoryChildrenName);
            if (shelvesAdapter != null)
                shelvesAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateDelegate() {
        if (getActivity() instanceof MainActivity)
            homeDelegate = ((MainActivity) getActivity()).getHomeDelegate();
    }

    /**
     * Lazily fills homeDelegate from the hosting MainActivity; with any other host it returns
     * null.
     */
    public HomeDelegate getDelegate() {
        if (homeDelegate == null)
            updateDelegate();
        return homeDelegate;
    }

}
