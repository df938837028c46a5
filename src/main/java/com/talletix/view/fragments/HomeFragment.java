/*
 * Home screen of shelves: builds on the shared shelves screen and routes every shelf and video
 * action through the home delegate. On creation it clears the cache if the app version changed,
 * asks the delegate to load the home content and registers for user-info updates, which it
 * unregisters in onDestroy. Each onResume redraws the toolbar and reads flags under the
 * "CURRENT_STATUS" preferences to decide whether the home content must be reloaded. "See more" on
 * a shelf with a tid saves the shelf as JSON in the same preferences before handing off to the
 * delegate.
 */
package com.talletix.view.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.talletix.R;
import com.talletix.api.CacheService;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.interfaces.listeners.OnUserUpdatedListener;
import unnamed.ShelfModel;
import com.talletix.models.VideoModel;
import com.talletix.models.cell.ShelfCellModel;
import com.talletix.scenario.MainScenario;
import com.talletix.utils.AuthService;
import com.talletix.utils.DialogHelper;
import com.talletix.view.activities.MainActivity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends ShelvesFragment implements OnUserUpdatedListener {

    private View view;

    /**
     * Sets the delegate directly on the field. If the field is null later, for example on an
     * instance made without this factory, getHomeDelegate tries to refill it through
     * updateDelegate.
     */
    public static final HomeFragment newInstance(HomeDelegate delegate){
        HomeFragment fragment = new HomeFragment();
        fragment.homeDelegate = delegate;

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View objectView = super.onCreateView(inflater, container, savedInstanceState);

        try {

            // The version check runs before the delegate loads anything, so the first load after
            // an app update uses an empty cache rather than cached data.
            if(checkVersionUpdate()){
                CacheService.clearCache();
            }

            if (getHomeDelegate() != null){
                getHomeDelegate().createdHomeFragment(this);
            }

            // Registration here pairs with removal in onDestroy, so the listener stays registered
            // for the whole life of the fragment, not just while it is visible.
            AuthService.getInstance().addUserInfoListener(this);
            isHomeScreen = true;
        } catch (Exception e){
            e.printStackTrace();
        }

        return objectView;
    }

    @Override
    protected View getLayoutResource(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.fragment_shelves, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        AuthService.getInstance().removeUserInfoListener(this);
    }

    /**
     * Computes a SHA digest of each signing certificate and Base64-encodes it. The key is
     * overwritten on each pass, so with several signatures only the last hash is shown in the
     * dialog and returned. Returns null if the lookup fails before any hash is made.
     */
    public static String printKeyHash(Activity context) {
        PackageInfo packageInfo;
        String key = null;

        try {

            String packageName = context.getApplicationContext().getPackageName();
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);

            Log.i("Package Name=", context.getApplicationContext().getPackageName());

            for (Signature signature : packageInfo.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                key = new String(Base64.encode(md.digest(), 0));
                Log.i("Key Hash=", key);
            }

            DialogHelper.showDialogSystem(context, "", key);
        } catch (PackageManager.NameNotFoundException e1) {
            Log.i("Name not found", key.toString());

        } catch (NoSuchAlgorithmException e) {
            Log.i("No such an algorithm", e.toString());

        } catch (Exception e) {
            Log.i("Exception", e.toString());

        }

        return key;
    }

    /**
     * Handle click events on See More
     *
     * @param shelfModel
     */
    @Override
    public void onClickSeeMoreView(ShelfModel shelfModel) {
        // Clicks are ignored while the homepage is still loading.
        if (isLoadingHomepage){
            return;
        }

        String tid = shelfModel.getTid();
        // A non-empty tid sends the user to the child-category flow. A null or empty tid falls
        // back to the plain "see more" list built from the shelf's own id, page size, videos and
        // title.
        if (tid != null && !tid.equals("")){
            try {
                // The video list is emptied before serializing, so the stored JSON holds only
                // shelf data. The live model gets its videos back right after.
                List<VideoModel> videosList = shelfModel.getVideosList();
                shelfModel.setVideosList(new ArrayList<>());
                SharedPreferences isKidsEnablePref = getActivity().getSharedPreferences("CURRENT_STATUS", 0); // 0 - for private mode

                SharedPreferences.Editor editor = isKidsEnablePref.edit();

                Gson gson = new Gson();
                String json = gson.toJson(shelfModel);
                // The videos are restored as a new ArrayList copy of the saved list rather than as
                // the original list object.
                shelfModel.setVideosList(new ArrayList<>(videosList));

                editor.putString("ShelfModelGroup", json);
                editor.commit();

            } catch (Exception e){
                e.printStackTrace();
            }
            // The loader is shown even if saving the JSON threw, because the catch only logs and
            // the delegate call still follows.
            showLoader();

            getHomeDelegate().checkVideosChildrenCategoryFragment(tid, shelfModel.getTitle(), this);
        } else {

            getHomeDelegate().onClickSeeMoreView(shelfModel.getShelfId(), shelfModel.getItemPerPage(), shelfModel.getVideosList(),shelfModel.getTitle());
        }
    }

    /**
     * Handles click on Video item (and on play button inside video itemView)
     *
     * @param videoModel
     */
    @Override
    public void onClickVideo(VideoModel videoModel){
        try{
            getHomeDelegate().onClickVideo(videoModel);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void loadItems(ShelfCellModel shelfCellModel, Integer page) {
        try {
            getHomeDelegate().loadItems(shelfCellModel, page, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onUserInfoUpdated() {
        try {
            // The cast assumes the host is MainActivity. A different host throws
            // ClassCastException, which the catch only logs.
            MainActivity activity = (MainActivity)getActivity();
            // Only reloads when home is the fragment currently shown, so a user-info change while
            // another screen is on top does not start a home reload.
            if (activity != null && activity.getCurrentFragment() instanceof HomeFragment)   {
                getHomeDelegate().createdHomeFragment(this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * User clicked on refresh button. Refresh home content
     */
    public void refreshPageContent(){
        try {
            showLoader();

            // Scrolls to the top before reloading, so the refreshed shelves start from the first
            // row.
            rvShelves.scrollToPosition(0);

            //Refresh content
            CacheService.clearCache();
            getHomeDelegate().createdHomeFragment(this);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * If user changed his membership, then need refresh shelf items.
     */
    private void checkmMembershipFirstAdded(){
        SharedPreferences isKidsEnablePref = getActivity().getSharedPreferences("CURRENT_STATUS", 0); // 0 - for private mode

        int refreshForMembership = isKidsEnablePref.getInt("IS_NO_MEMBERSHIP", 0);
        boolean isTalletixKidsEnabled = isKidsEnablePref.getBoolean("IS_TALLETIX_KIDS_ENABLED", false);
        boolean refreshHomeContentWithNoChildJump = isKidsEnablePref.getBoolean("UPDATE_HOME_CONTENT_NEED", false);

        // A reload happens when IS_NO_MEMBERSHIP is 1 or UPDATE_HOME_CONTENT_NEED is true. With
        // kids mode on, the delegate's kids-mode check takes over instead of the normal home load.
        if (refreshForMembership == 1 || refreshHomeContentWithNoChildJump)
        {
            CacheService.clearCache();
            if (isTalletixKidsEnabled) {

                getHomeDelegate().checkKidsMode(this, isTalletixKidsEnabled);
            } else {
                showLoader();
                getHomeDelegate().createdHomeFragment(this);
            }


            SharedPreferences.Editor editor = isKidsEnablePref.edit();
            // IS_NO_MEMBERSHIP is cleared only when the update flag was not set. Example:
            // membership 1 with update true leaves membership at 1 and clears update, so the next
            // resume reloads again on membership alone and then resets it to 0.
            if (!refreshHomeContentWithNoChildJump) {
                editor.putInt("IS_NO_MEMBERSHIP", 0);
            }
            editor.putBoolean("UPDATE_HOME_CONTENT_NEED", false);
            editor.commit();

        }
    }

    /**
     * Update title bar.
     */
    @Override
    public void updateTitleBar(){
        try {
            MainActivity activity = (MainActivity) getActivity();
            // The toolbar is only changed when home is the current fragment. The membership check
            // and the adapter refresh below run in either case.
            if (activity != null && activity.getCurrentFragment() instanceof HomeFragment)   {
                getHomeDelegate().createToolbar("TOOLBAR_HOME", "");
            }

            checkHomePageUpdateNeed();

            if (shelvesAdapter != null) {
                shelvesAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Check if exixts some update need
     */
    private void checkHomePageUpdateNeed(){
        checkmMembershipFirstAdded();
    }

    /**
     * @return get home fragment delegate
     */
    private HomeDelegate getHomeDelegate(){
        // Lazy fallback: callers may still get null if updateDelegate cannot set the field.
        if (homeDelegate == null){
            updateDelegate();
        }
        return homeDelegate;
    }

    /**
     * Saves the current versionCode and reports whether it differs from the one stored before.
     * Example: stored "41", installed 42 gives true and stores "42", so a second call returns
     * false. No stored value counts as an update. Any exception leaves the result false.
     */
    public boolean checkVersionUpdate() {
            boolean isNewAppUpdated =  false;
            try {
                String versionCode = String.valueOf(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionCode);
                SharedPreferences currentStatusPref = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS", 0); // 0 - for private mode
                SharedPreferences.Editor editor = currentStatusPref.edit();

                String versionCodePref = currentStatusPref.getString("VERSION_CODE", "");

                editor.putString("VERSION_CODE", versionCode);
                editor.commit();

                // The new value is already written above, so this comparison uses the old value
                // read before the write.
                isNewAppUpdated = versionCodePref.isEmpty() ? true : !versionCode.equalsIgnoreCase(versionCodePref);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }
        return isNewAppUpdated;
    }

}
