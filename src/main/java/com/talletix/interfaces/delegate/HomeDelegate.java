/*
 * Contract the home screens use to load shelves, categories and videos and to change account and
 * kids-mode settings. Creation callbacks hand over the main activity and the shelf fragment first.
 * After that, loading methods receive the fragment or loader that should get the result. Paging is
 * driven by offset and index arguments, and parental-control and membership actions are routed
 * through the same implementer.
 */
package com.talletix.interfaces.delegate;

import com.talletix.interfaces.ILoader;
import com.talletix.models.UserModel;
import com.talletix.models.VideoModel;
import com.talletix.models.cell.ShelfCellModel;
import com.talletix.view.activities.MainActivity;
import com.talletix.view.fragments.HomeFragment;
import com.talletix.view.fragments.ParentalControlsFragment;
import com.talletix.view.fragments.ShelfVideosFragment;
import com.talletix.view.fragments.ShelvesFragment;

import java.util.List;

public interface HomeDelegate {
    void createdHomeFragment(ShelvesFragment shelvesFragment);
    void createdMainActivity(MainActivity mainActivity);
    void createToolbar(String title, String subTitle);
    void onClickSeeMoreView(String title, Integer position, List<VideoModel> videoModels, String datatype);
    /**
     * nextCategoryIndex lets the caller say which category shelf to load next, continuing in
     * loadNextCategoryShelf.
     */
    void loadHomeShelf(ShelvesFragment shelvesFragment, int nextCategoryIndex);
    void loadNextCategoryShelf(String shelfID, String categoryName, ShelvesFragment shelvesFragment, int nextCategoryIndex);
    /**
     * Two loadItems overloads exist: this one takes a shelf cell model and a shelves fragment,
     * while the other takes a shelf href with an extra startIndex and a videos fragment.
     */
    void loadItems(ShelfCellModel object, Integer offset, ShelvesFragment adapter);
    void onClickVideo(VideoModel video);
    void loadItems(String shelfHref, Integer offset, int startIndex, ShelfVideosFragment adapter);
    void loadItemsOfSearchCategory(String categoryHref, int clickedTabIndex, int offset, int selectedItem, ShelfVideosFragment shelfVideosFragment);
    void loadRecommendItems(String videoID, int offset, ShelfVideosFragment shelfVideosFragment);
    void showVideoQualityFragment();
    void setDontShowAgain(Boolean isDoNotShow);
    void gotoAddLibrary(UserModel userModel, Integer identityId);
    /**
     * The ILoader is the progress indicator to drive, and showDialogError chooses whether a
     * failure is shown as a dialog.
     */
    void switchMembership(Integer identityId, ILoader showProgressDialog, Boolean showDialogError);
    void getUserProfile(ILoader loader);
    void showParentalControlSettingsFragment();
    void showAboutTalletixKidsFragment();
    void showVideosChildrenCategoryFragment(String categoryHref, String categoryTitle);
    void checkVideosChildrenCategoryFragment(String categoryHref, String title, HomeFragment homeFragment);
    void createdShelvesCategoryFragment(String categoryHref, String xText, ShelvesFragment shelvesCategoryFragment);
    /**
     * enableLoadMore is passed through so the check can also control whether further paging is
     * allowed.
     */
    void checkKidsMode(ShelvesFragment shelvesFragment, boolean enableLoadMore);
    /**
     * Both the title and the failure text are given by the caller, along with the fragment to
     * report back to.
     */
    void askParentalControlsPin(String title, String fail, ParentalControlsFragment parentalControlsFragment);
    void disableKidsMode();
}
