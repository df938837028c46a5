/*
 * Shows the shelves of one category and forwards their clicks and loads to the home delegate. The
 * category id and name are read from the arguments while the layout is inflated. onCreateView then
 * clears the CacheService cache and asks the delegate to fill this fragment. The delegate is taken
 * from the constructor argument or looked up lazily from the host MainActivity.
 */
package com.talletix.view.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.talletix.R;
import com.talletix.api.CacheService;
import com.talletix.interfaces.delegate.HomeDelegate;
import unnamed.ShelfModel;
import com.talletix.models.VideoModel;
import com.talletix.models.cell.ShelfCellModel;
import com.talletix.view.activities.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class ShelvesCategoryFragment extends ShelvesFragment {

    /**
     * While this static instance is set, newInstance returns it with only its delegate replaced.
     */
    private static ShelvesCategoryFragment testFragment;
    private String categoryName = "";
    private View view;

    public static final ShelvesCategoryFragment newInstance(HomeDelegate homeDelegate) {

        if (testFragment != null) {
            return initTestFragment(homeDelegate);
        }

        ShelvesCategoryFragment fragment = new ShelvesCategoryFragment();
        fragment.homeDelegate = homeDelegate;
        return fragment;

    }

    private static ShelvesCategoryFragment initTestFragment(HomeDelegate homeDelegate) {

        testFragment.homeDelegate = homeDelegate;
        return testFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        try {
            // The cache is cleared each time the view is created, before the delegate is asked to
            // fill the shelves.
            CacheService.clearCache();
            getDelegate().createdShelvesCategoryFragment(categoryTid, categoryName, this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }


    @Override
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {

        view = inflater.inflate(R.layout.fragment_shelves, container, false);
        // Without arguments, categoryName stays empty and categoryTid keeps whatever value it
        // already had.
        if (getArguments() != null) {
            categoryTid = getArguments().getString("TID_CATEGORY_EXTRA_KEY");
            categoryName = getArguments().getString("NAME_CATEGORY_EXTRA_KEY");

        }

        return view;

    }


    @Override
    public void onClickSeeMoreView(ShelfModel shelfModel) {

        try {
            // A shelf with a non-empty tid is saved as JSON and opens the children-category
            // screen; any other shelf opens see-more with its id, page size, videos and title.
            if (shelfModel.getTid() != null && !shelfModel.getTid().equals("")) {

                // The videos are dropped from the model before it is saved, so the stored JSON
                // carries none. The caller's model gets its videos back right after.
                List<VideoModel> videosList = shelfModel.getVideosList();
                shelfModel.setVideosList(new ArrayList<VideoModel>());

                SharedPreferences settings = getActivity().getSharedPreferences("CURRENT_STATUS", Context.MODE_PRIVATE);
                SharedPreferences.Editor mEditor = settings.edit();
                Gson gson = new Gson();
                mEditor.putString("ShelfModelGroup", gson.toJson(shelfModel));
                // If the original list is null, copying it throws here, which skips the commit and
                // the navigation and leaves the model with an empty list.
                shelfModel.setVideosList(new ArrayList<VideoModel>(videosList));
                // commit writes synchronously, so the saved shelf is stored before the next screen
                // is opened.
                mEditor.commit();
                getDelegate().showVideosChildrenCategoryFragment(shelfModel.getTid(), shelfModel.getTitle());

            } else {
                getDelegate().onClickSeeMoreView(shelfModel.getShelfId(), shelfModel.getItemPerPage(), shelfModel.getVideosList(), shelfModel.getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClickVideo(VideoModel videoModel) {
        try {
            getDelegate().onClickVideo(videoModel);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadItems(ShelfCellModel shelfCellModel, Integer itemPerPage) {
        try {
            getDelegate().loadItems(shelfCellModel, itemPerPage, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateTitleBar() {
        try {
            getDelegate().createToolbar("TOOLBAR_CATEGORY_SHELVES", categoryName);

            // The adapter is refreshed only once one exists.
            if (shelvesAdapter != null) {
                shelvesAdapter.notifyDataSetChanged();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getCategoryName() {
        return categoryName;
    }

    public static void setTestFragment(ShelvesCategoryFragment testFragment) {

        ShelvesCategoryFragment.testFragment = testFragment;
    }

    @Override
    public void updateDelegate() {

        if (getActivity() instanceof MainActivity)
            homeDelegate = ((MainActivity) getActivity()).getHomeDelegate();
    }


    /**
     * The delegate is fetched lazily from the activity whenever none is held.
     */
    public HomeDelegate getDelegate() {

        if (homeDelegate == null) {

            updateDelegate();

        }
        return homeDelegate;
    }

}
