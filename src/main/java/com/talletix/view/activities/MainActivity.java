/*
 * Runs the app's main screen: it stacks content screens in two fragment containers, keeps the
 * toolbar, side drawer, search field and Chromecast controls in step with whichever screen is on
 * top, and handles sign-in, sign-out and kids mode. One observer, looked up by the id in the
 * launch intent, serves as the home, video and search delegate, and every screen and callback goes
 * through it. A back-stack listener sets the `fragment` field to the top entry's fragment, and the
 * show methods and toolbar logic read that field. The `CURRENT_STATUS` shared preferences hold
 * cross-screen state: the login flag, kids mode, search state, pause timing and app-rating timing.
 */
package com.talletix.view.activities;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talletix.BuildConfig;
import com.talletix.R;
import com.talletix.api.CacheService;
import com.talletix.interfaces.IMenuCellVM;
import com.talletix.interfaces.delegate.HomeDelegate;
import com.talletix.interfaces.delegate.SearchDelegate;
import com.talletix.interfaces.delegate.VideoDelegate;
import com.talletix.interfaces.delegate.VideoPlayDelegate;
import com.talletix.interfaces.listeners.CastStateChangedListener;
import com.talletix.interfaces.listeners.OnClickListenerDrawerMenu;
import com.talletix.models.CategoryModel;
import com.talletix.models.Identities;
import unnamed.ShelfModel;
import com.talletix.models.UserModel;
import com.talletix.models.VideoModel;
import com.talletix.models.VideoPlaylistModel;
import com.talletix.models.cell.SideMenuFactory;
import com.talletix.models.vm.HomeFragmentVM;
import com.talletix.scenario.HomeScenario;
import com.talletix.scenario.MainScenario;
import com.talletix.scenario.ObserverHolder;
import com.talletix.shared_pref.SharedPrefUtils;
import com.talletix.utils.AuthService;
import com.talletix.utils.CastStateService;
import com.talletix.utils.DimensionHelper;
import com.talletix.utils.KeyboardHelper;
import com.talletix.utils.PicassoHelper;
import com.talletix.utils.StringHelper;
import com.talletix.view.WrapContentLinearLayoutManager;
import com.talletix.view.adapters.AutoCompleteAdapter;
import com.talletix.view.adapters.DrawerListAdapter;
import com.talletix.view.fragments.AboutTalletixKidsFragment;
import com.talletix.view.fragments.AppRatingFragment;
import com.talletix.view.fragments.BaseFragment;
import com.talletix.view.fragments.CollectionFragment;
import com.talletix.view.fragments.ContinueWatchlistFragment;
import com.talletix.view.fragments.EpisodesFragment;
import com.talletix.view.fragments.HomeFragment;
import com.talletix.view.fragments.KKidsPopupFragment;
import com.talletix.view.fragments.KPPUSeriesGuideFragment;
import com.talletix.view.fragments.LinkRokuFragment;
import com.talletix.view.fragments.MyWatchlistFragment;
import com.talletix.view.fragments.ParentalControlSettingsFragment;
import com.talletix.view.fragments.ParentalControlsFragment;
import com.talletix.view.fragments.PlaylistFragment;
import com.talletix.view.fragments.ProfileFragment;
import com.talletix.view.fragments.SearchFragment;
import com.talletix.view.fragments.SeriesFragment;
import com.talletix.view.fragments.SettingsAppFragment;
import com.talletix.view.fragments.ShelfVideosFragment;
import com.talletix.view.fragments.ShelvesCategoryFragment;
import com.talletix.view.fragments.SupplierFragment;
import com.talletix.view.fragments.VideoQualityFragment;
import com.talletix.view.fragments.VideosChildrenCategoryFragment;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Drawer cells call the onClick* callbacks here, and CastStateService calls onCastStateChagned
 * while this activity is registered with it between onResume and onPause.
 */
public class MainActivity extends ToolbarActivity implements OnClickListenerDrawerMenu, CastStateChangedListener {

    /**
     * Bundle key under which onSaveInstanceState stores the current fragment. onCreate reads it
     * back only when the back stack is not empty and the bundle is under the size limit.
     */
    public static final String CURRENT_HOME_FRAGMENT_EXTRA_KEY = "CURRENT_HOME_FRAGMENT_EXTRA_KEY";
    /**
     * Label of the drawer item to highlight, compared against string resources and against the
     * literal "Home". It is static, so it is shared by every instance and outlives a recreated
     * activity.
     */
    static String current = "Home";
    /**
     * Label that was highlighted before the latest drawer navigation. updateSideMenuIndicator
     * falls back to it when the user leaves the settings, profile or link-your-Roku screens for a
     * screen that has no drawer item.
     */
    static String last_side_focus = "Home";
    /**
     * is_search_back is a one-shot flag set by setEtSearchString so the text watcher skips one
     * search request for text set by code. is_available_kids_mode is recomputed from the user's
     * identities in updateTalletixKidsModeSettingView.
     */
    boolean suggest = false, is_search_back = false, is_available_kids_mode = true;
    /**
     * True while the drawer is treated as closed. The menu button toggles it, and every drawer
     * callback sets it back to true after closing the drawer.
     */
    private boolean flag_click_drawer_menu = true;
    private boolean ignore_empty_stack = false;
    /**
     * Registry of BaseFragment instances keyed by the number from `count`. updateVideo broadcasts
     * to every value in it, and removeFragment deletes entries by key.
     */
    private HashMap<Long, Fragment> list_fragments;
    private HomeDelegate homeDelegate;
    private VideoDelegate videoDelegate;
    private SearchDelegate searchDelegate;
    /**
     * Fragment treated as the visible screen. The show and open methods assign it directly, and
     * the back-stack listener overwrites it with the top entry's BaseFragment.
     */
    private Fragment fragment;
    /**
     * Cached fragment manager, first set in checkBackStack during onCreate and refreshed by each
     * add method. showProfileFragment, logout and askParentalControls use it directly.
     */
    private FragmentManager fm;
    /**
     * Running counter for fragment keys, incremented before use, so the first registered fragment
     * gets key 1.
     */
    private long count = 0;
    /**
     * Id of the observer passed in the launch intent. It is also handed to ProfileFragment as its
     * "key" argument.
     */
    private String observerId;
    private AutoCompleteAdapter autoCompleteAdapter = null;
    /* Chromecast fields */
    private CastContext mCastContext;
    private CastStateListener mCastStateListener;
    private CastSession mCastSession;
    private VideoPlayDelegate videoPlayDelegate;
    /**
     * The same listener instance is added in onResume and removed in onPause. A new object at
     * either point would leave the registered listener in place.
     */
    private final SessionManagerListener<CastSession> mSessionManagerListener = new MySessionManagerListener();
    private IntroductoryOverlay mIntroductoryOverlay;
    /**
     * Set by the cast state listener. The media-route layout listener ends an active session only
     * when this is false.
     */
    private Boolean is_cast_device_available = true;
    private PopupWindow popupWindow;
    /**
     * The cast mini-controller view. It is hidden while the soft keyboard is up and shown again
     * afterwards only when something is playing remotely.
     */
    private View Castfragment;
    /**
     * Kept in a field so the Picasso target stays strongly referenced until the bitmap arrives,
     * since Picasso holds targets only weakly.
     */
    private Target shareTarget;

    /**
     * Guards attachKeyboardListeners against registering the layout listener twice. onDestroy
     * checks it before removing the listener.
     */
    private boolean keyboardListenersAttached = false;
    public FrameLayout rootLayout;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_home;
    }

    /**
     * Runs on every layout pass of the content container and infers keyboard visibility from how
     * much shorter the container is than the window's root view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener keyboardLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {

            // The pixel gap is converted with DimensionHelper.pxToDp for the threshold test, while
            // the raw pixel value is what onShowKeyboard receives. For example, a converted gap of
            // 300 counts as shown and 40 counts as hidden.
            int heightDiff = rootLayout.getRootView().getHeight() - rootLayout.getHeight();
            int dpDiff = DimensionHelper.pxToDp(getApplicationContext(), heightDiff);

            // A height difference above 150dp is treated as the soft keyboard being shown
            if (dpDiff > 150) {
                onShowKeyboard(heightDiff);
            } else {
                // Keyboard hidden
                onHideKeyboard();
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Null is passed instead of savedInstanceState, so the superclass gets no saved state to
        // restore from. The real bundle is still inspected below for its size and the saved
        // fragment.
        super.onCreate(null);

        // The order matters. initObserver must run before getHomeDelegate, and checkBackStack
        // registers the listener before showHomeFragment commits the first transaction so that
        // transaction updates the current fragment and title. The whole setup sits in one try, so
        // a failure in any step skips the remaining steps, which are printed and left undone.
        try {
            initObserver();
            initDrawerMenu();
            checkBackStack();
            setupOrientation();
            attachKeyboardListeners();
            getHomeDelegate().createdMainActivity(this);

            // Must exist before any show method runs, because every add method registers
            // BaseFragment instances in this map.
            list_fragments = new HashMap<>();
            if (savedInstanceState != null) {
                int count = getFragmentManager().getBackStackEntryCount();

                // Saved state of 500000 bytes or more is treated as too large to reuse, and the
                // stack is trimmed to its bottom entry before Home is shown.
                if(StringHelper.getBundleSizeInBytes(savedInstanceState) < 500000){

                    if (count > 0) {
                        fragment = getFragmentManager().getFragment(savedInstanceState, CURRENT_HOME_FRAGMENT_EXTRA_KEY);
                    } else {
                        showHomeFragment();
                    }

                }else{
                    // Starting at 1 pops count minus one entries and leaves the bottom one. With 4
                    // entries it pops 3.
                    for (int i = 1; i < count; i++) {
                        getFragmentManager().popBackStackImmediate();
                    }
                    showHomeFragment();
                }
            } else {
                showHomeFragment();
            }

            initMenuViewListeners();

            // Marks Home as the current status name in the shared preferences.
            SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("name", "Home");
            editor.commit();
            // Done last because the cast state listener immediately touches toolbar views and the
            // current fragment.
            initChromecastComponent();
        }catch(Exception e) {
            e.printStackTrace();
        }

    }

    /*METHOD FOR INITIALIZATION AND SETTING LISTENER ON MENU VIEW*/
    public void initMenuViewListeners() {
        try {
            imgSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An open drawer is closed first so the search screen does not appear under
                    // it.
                    if (!flag_click_drawer_menu) {
                        mDrawerLayout.closeDrawers();
                        flag_click_drawer_menu = true;
                    }
                    if (etSearch != null) {
                        etSearch.setText(null);
                    }
                    imgCancel.setVisibility(View.INVISIBLE);
                    SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // Resets the stored search type to 0 before a fresh search screen opens.
                    editor.putInt("search_type", 0);
                    editor.commit();

                    // Clears the suggestion flag in both the field and the preferences before
                    // pushing a new SearchFragment.
                    setSearchSuggestState(false);
                    openSearchFragment();
                }
            });
            imgCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (etSearch != null) {
                        etSearch.setText(null);
                    }
                    try {
                        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putInt("search_type", 0);
                        editor.commit();
                        // Clearing the field drops the old results and requests the "most-popular"
                        // list with an empty query, then reopens the keyboard for new input.
                        getSearchDelegate().clearSearchResult();
                        getSearchDelegate().searchClick("", "most-popular");
                        etSearch.dismissDropDown();
                        KeyboardHelper.showKeyboard(MainActivity.this);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
            imgMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles the drawer from the tracked flag rather than the drawer's own state,
                    // so a drawer closed by a swipe still needs two taps to reopen.
                    if (flag_click_drawer_menu) {
                        mDrawerLayout.openDrawer(Gravity.START);
                        flag_click_drawer_menu = false;
                    } else {
                        mDrawerLayout.closeDrawers();
                        flag_click_drawer_menu = true;
                    }
                }
            });
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The cancel icon is kept invisible, not gone, so the field's layout does not
                    // shift when it appears.
                    if (etSearch.getText().toString().isEmpty()) {
                        imgCancel.setVisibility(View.INVISIBLE);
                    } else {
                        imgCancel.setVisibility(View.VISIBLE);
                    }
                    // Empty text, such as after clearing, never starts a search.
                    if (s.length() > 0) {
                        try {

                            // Swallows exactly one non-empty change after setEtSearchString. If
                            // that method was given an empty string, this branch is not reached
                            // and the flag stays set until the next non-empty change.
                            if (is_search_back) {
                                is_search_back = false;
                                return;
                            }
                            if (fragment instanceof SearchFragment) {
                                setSearchSuggestState(false);
                            }
                            // Each non-empty keystroke asks for advanced results from page 0, so
                            // typing "cat" issues three requests: "c", "ca" and "cat".
                            getSearchDelegate().searchAdvanced(etSearch.getText().toString(), 0);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The search action is always consumed by returning true. Non-empty text runs
                    // a full search with no filter, and empty text only hides the keyboard.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        try {
                            if(!etSearch.getText().toString().isEmpty()){
                                etSearch.dismissDropDown();
                                getSearchDelegate().searchClick(etSearch.getText().toString(), "");
                            }else {
                                KeyboardHelper.dismissKeyboard(MainActivity.this);
                            }
                            suggest = true;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return true;
                    }
                    return false;
                }
            });
            etSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the field re-shows the autocomplete results only when the search
                    // screen is current. On other screens the tap does nothing here.
                    if (fragment instanceof SearchFragment) {
                        ((SearchFragment) fragment).showSearchAutoResultView();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The kids logo is shown only when kids mode is both requested and available, but the
     * requested value is stored either way. For example, on=true with kids mode unavailable shows
     * the normal logo and still stores true.
     */
    public void talletixKidsSwitch(boolean on) {
        SharedPreferences sharedPreferences = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS", 0);

        if (on && is_available_kids_mode) {
            identityCount.setVisibility(View.GONE);
            imgLogo.setImageResource(R.drawable.icon_logo_kids);
        } else {
            // The identity count is shown again only for a user whose login flag is the string
            // "true".
            if (sharedPreferences.getString("islogin", "").equals("true")) {
                identityCount.setVisibility(View.VISIBLE);
            }
            imgLogo.setImageResource(R.drawable.icon_logo);
        }

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IS_TALLETIX_KIDS_ENABLED", on);
        editor.commit();
    }

    /**
     * Reads the stored kids-mode flag. It defaults to false when nothing has been stored.
     */
    public boolean getIsTalletixKidsEnabled() {
        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        return sharedPreferences.getBoolean("IS_TALLETIX_KIDS_ENABLED", false);
    }

    /**
     * Reads the availability stored by updateTalletixKidsModeSettingView, defaulting to false
     * before the first drawer build.
     */
    public boolean getIsTalletixKidsAvailable() {
        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        return sharedPreferences.getBoolean("IS_TALLETIX_KIDS_AVAILABLE", false);
    }

    /**
     * A stored login flag of "false" always hides the count. visible=true shows it only outside
     * kids mode, and visible=true in kids mode leaves the current visibility unchanged.
     */
    public void identityCountVisibilityTrigger(boolean visible) {
        Boolean is_enabled_kids = getIsTalletixKidsEnabled();
        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        if(sharedPreferences.getString("islogin", "").equals("false")){
            identityCount.setVisibility(View.GONE);
            return;
        }
        if (!is_enabled_kids && visible) {
            identityCount.setVisibility(View.VISIBLE);
        }
        if (!visible) {
            identityCount.setVisibility(View.GONE);
        }
    }

    /**
     * The flag is set before setText because setText fires the text watcher synchronously, and
     * that watcher must see the flag to skip the search request.
     */
    public void setEtSearchString(String searchString) {
        is_search_back = true;
        if (etSearch != null) {
            etSearch.setText(searchString);
        }
    }

    /**
     * Reads the suggestion state from the preferences, not from the `suggest` field.
     */
    public Boolean getSearchSuggestState() {

        SharedPreferences currentSharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        return currentSharedPreferences.getBoolean("search_suggest", false);
    }

    /**
     * Keeps the `suggest` field and the stored "search_suggest" value equal.
     */
    public void setSearchSuggestState(Boolean state) {

        suggest = state;
        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("search_suggest", state);
        editor.commit();
    }

    /**
     * Returns an empty string when the toolbar field does not exist.
     */
    public String getCurrentSearchString() {
        if (etSearch != null) {
            return etSearch.getText().toString();
        }
        return "";
    }

    /**
     * Decides whether kids mode may be offered. It picks the identity whose id matches the stored
     * membership, or else the one marked default, and uses that identity's kids flag. A uid of 0
     * or an empty identity list always allows kids mode. For example, membership 7 with identities
     * 5 (default) and 7 (kids off) picks 7, stores false and disables kids mode.
     */
    public void updateTalletixKidsModeSettingView(UserModel userModel) {
        if (userModel.getUid() != null) {
            if (userModel.getUid() != 0) {
                Integer membershipId = SharedPrefUtils.getInstance().loadConcreteMembership(this);
                Identities identity = null;
                Identities defaultIdentity = null;
                for (Identities ident : userModel.getIdentitiesList()) {
                    // When more than one identity is marked default, the last one in the list wins
                    // as the fallback.
                    if (membershipId.equals(ident.getIdentityId()))
                        identity = ident;
                    if (ident.getIsDefault() == 1)
                        defaultIdentity = ident;
                }
                if (identity == null)
                    identity = defaultIdentity;
                // No match and no default identity also yields false.
                is_available_kids_mode = (identity != null && identity.getIsTalletixKidsEnabled()) ? true : false;
            } else if (userModel.getUid() == 0) {
                is_available_kids_mode = true;
            }
        }

        // Kept in its own try so a failure reading the list keeps the result computed above.
        try {
            if (userModel.getIdentitiesList().size() == 0) {
                is_available_kids_mode = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SharedPreferences sharedPreferences = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Persisted so getIsTalletixKidsAvailable and the kids popups see the same answer.
        editor.putBoolean("IS_TALLETIX_KIDS_AVAILABLE", is_available_kids_mode);
        editor.commit();

        // The delegate is told only when kids mode is unavailable. Becoming available again
        // changes nothing here until the menu is rebuilt.
        if(!is_available_kids_mode){
            homeDelegate.disableKidsMode();
        }
    }

    /**
     * Builds the cast state listener, which onResume registers, and attaches a layout listener to
     * the media route button that re-checks route availability on every layout pass.
     */
    private void initChromecastComponent() {

        try {
            mCastStateListener = new CastStateListener() {
                @Override
                public void onCastStateChanged(int state) {
                    // Any state other than having no devices shows the cast button.
                    // checkCastAvaliableWhenStateChanged may then hide it again for logged-out
                    // users or for screens without casting.
                    if (state == CastState.NO_DEVICES_AVAILABLE) {
                        llCastButtonContent.setVisibility(View.GONE);
                        is_cast_device_available = false;
                    } else {
                        llCastButtonContent.setVisibility(View.VISIBLE);
                        is_cast_device_available = true;
                    }
                    checkCastAvaliableWhenStateChanged();
                }
            };

            mCastContext = CastContext.getSharedInstance(this);
            mMediaRouteButton.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            try {
                                // The default route is ignored, so only real cast receivers count
                                // as available.
                                boolean isShowing = (mMediaRouteButton != null) && MediaRouter.getInstance(MainActivity.this).
                                        isRouteAvailable(mMediaRouteButton.getRouteSelector(), MediaRouter.AVAILABILITY_FLAG_IGNORE_DEFAULT_ROUTE);

                                if (isShowing) {
                                    mMediaRouteButton.setVisibility(View.VISIBLE);
                                    llCastButtonContent.setVisibility(View.VISIBLE);
                                    checkCastAvaliableWhenStateChanged();
                                } else {
                                    llCastButtonContent.setVisibility(View.GONE);
                                    // With no route, no devices and a session still open on a
                                    // connected network, the remote media metadata is cleared and
                                    // the session is ended with casting stopped.
                                    if (!is_cast_device_available && mCastSession != null ) {
                                        if (isWifiOn()) {
                                            if (mCastSession.getRemoteMediaClient() != null && mCastSession.getRemoteMediaClient().getMediaInfo() != null)
                                                mCastSession.getRemoteMediaClient().getMediaInfo().getMetadata().clear();
                                            mCastContext.getSessionManager().endCurrentSession(true);
                                        }
                                    }
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true when any network whose type name is WIFI or MOBILE reports connected, so mobile
     * data alone also gives true. Other network types give false, and so does any exception.
     */
    private boolean isWifiOn() {

        boolean status = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            String status_net = "";
            for (NetworkInfo ni : netInfo) {
                if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                    if (ni.isConnected())
                        status_net = "WIFI";
                if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                    if (ni.isConnected())
                        status_net = "MOBILE DATA";
            }
            if(!status_net.equals("")){
                status = true;
            }else{
                status = false;
            }
        } catch (Exception e) {
            return false;
        }
        return status;

    }
    /**
     * The isTablet resource lets tablets rotate freely while phones are held in portrait.
     */
    private void setupOrientation() {

        try {
            Boolean isTablet = getResources().getBoolean(R.bool.isTablet);
            if (isTablet) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The superclass saves state only below API level N. On every level the current fragment is
     * stored only when the bundle is under 500000 bytes and a fragment exists, and any failure is
     * ignored.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.onSaveInstanceState(outState);
        }
        try{
            if(outState != null &&
                    StringHelper.getBundleSizeInBytes(outState) < 500000 &&
                             fragment != null){
                getFragmentManager().putFragment(outState, CURRENT_HOME_FRAGMENT_EXTRA_KEY, fragment);
            }
        }catch (Exception e){}

    }

    /**
     * Profile does not become the highlighted label here. Home is marked for now, and the
     * back-stack listener resets the label once the profile screen is on top.
     */
    @Override
    public void onClickHeader() {

        mDrawerLayout.closeDrawers();
        flag_click_drawer_menu = true;

        last_side_focus = current;
        current = getResources().getString(R.string.home);
        adapter.notifyDataSetChanged();

        showProfileFragment();
    }

    /**
     * Closing the drawer from its own close control also resets the highlight to Home and redraws
     * the list.
     */
    @Override
    public void onClickClose() {
        mDrawerLayout.closeDrawers();
        flag_click_drawer_menu = true;

        last_side_focus = current;
        current = getResources().getString(R.string.home);
        adapter.notifyDataSetChanged();
    }

    /**
     * The cast fails when the current screen is not Home. That path shows Home first and retries,
     * which works because showHomeFragment returns to or creates the Home entry. A null current
     * fragment casts without error.
     */
    @Override
    public void onClickGoToKids() {
        mDrawerLayout.closeDrawers();
        flag_click_drawer_menu = true;

        last_side_focus = current;
        current = getResources().getString(R.string.home);
        try {
            homeDelegate.checkKidsMode((HomeFragment)getCurrentFragment(), true);
        } catch (ClassCastException ex) {
            showHomeFragment();
            homeDelegate.checkKidsMode((HomeFragment)getCurrentFragment(), true);
        }
    }

    /**
     * A logged-in user must pass the parental-controls PIN check, started with behavior
     * "exitKids". A guest leaves kids mode at once.
     */
    @Override
    public void onClickExitKids() {

        mDrawerLayout.closeDrawers();
        flag_click_drawer_menu = true;

        last_side_focus = current;
        current = getResources().getString(R.string.home);
        SharedPreferences shared = getSharedPreferences("CURRENT_STATUS", 0);
        String is_login = shared.getString("islogin", "");

        if (is_login.equals("true")) {
            ((HomeScenario) homeDelegate).getIsParentalControlsPinOn("exitKids");
        } else {
            exitKids();
        }
    }

    /**
     * Turns kids mode off, pops everything above the bottom entry, makes sure Home is current and
     * tells the delegate to leave kids mode on it. For example, with 3 entries it pops 2.
     */
    public void exitKids() {
        try {
            talletixKidsSwitch(false);
            FragmentManager fm = getFragmentManager();
            for (int i = 1, n = fm.getBackStackEntryCount(); i < n; i++) {
                fm.popBackStackImmediate();
            }

            // popBackStackImmediate has already run the back-stack listener, so the current
            // fragment here is the bottom entry's fragment.
            if(!(getCurrentFragment() instanceof HomeFragment)){
                showHomeFragment();
            }

            homeDelegate.checkKidsMode((HomeFragment)getCurrentFragment(), false);

        }catch ( Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Flags that Home content needs reloading before showing it, so a Home already on screen
     * refreshes instead of being re-added.
     */
    @Override
    public void onClickHome(String link) {

        needHomePageUpdate();
        last_side_focus = current;
        current = getResources().getString(R.string.home);
        mDrawerLayout.closeDrawers();

        flag_click_drawer_menu = true;

        showHomeFragment();


        adapter.notifyDataSetChanged();
    }

    /**
     * The label is changed after the transaction is committed. The back-stack listener also sets
     * it once the watchlist screen is on top.
     */
    @Override
    public void onClickMyWatchList(String link) {
        mDrawerLayout.closeDrawers();
        flag_click_drawer_menu = true;
        showMyWatchlistFragment(link);
        last_side_focus = current;
        current = getResources().getString(R.string.my_watchlist);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClickContinueWatching(String link) {
        mDrawerLayout.closeDrawers();
        flag_click_drawer_menu = true;
        showContinueWatchlistFragment(link);
        last_side_focus = current;
        current = getResources().getString(R.string.continue_watching);
        adapter.notifyDataSetChanged();
    }

    /**
     * The category name becomes the highlighted label, so drawer cells are matched by display
     * name.
     */
    @Override
    public void onClickCategory(CategoryModel category) {
        mDrawerLayout.closeDrawers();
        flag_click_drawer_menu = true;

        last_side_focus = current;
        current = category.getName();
        adapter.notifyDataSetChanged();

        showFragmentShelvesCategory(category);
    }

    @Override
    public void onClickSettings() {
        mDrawerLayout.closeDrawers();
        flag_click_drawer_menu = true;
        showSettingsAppFragment();

        last_side_focus = current;
        current = getResources().getString(R.string.settings);
        adapter.notifyDataSetChanged();
    }

    /**
     * Same flow as settings, except the screen is shown before the drawer closes.
     */
    @Override
    public void onClickLinkRoku() {
        showLinkRokuFragment();
        mDrawerLayout.closeDrawers();
        flag_click_drawer_menu = true;
        last_side_focus = current;
        current = getResources().getString(R.string.link_your_roku);
        adapter.notifyDataSetChanged();
    }

    /**
     * When true, buildDrawerNavMenu hides the identity count and the cast button. It is set for
     * guests and forced sign-outs and cleared by a drawer sign-in.
     */
    boolean count_id = false;

    @Override
    public void onClickSignIn() {
        signIn();
        count_id = false;
    }

    /**
     * In kids mode, signing out first needs the parental-controls PIN, started with behavior
     * "logout". Otherwise a confirmation popup is shown.
     */
    @Override
    public void onClickSignOut() {
        if (!flag_click_drawer_menu) {
            mDrawerLayout.closeDrawers();
            flag_click_drawer_menu = true;
        }

        if (getIsTalletixKidsEnabled()) {
            last_side_focus = current;
            current = getResources().getString(R.string.home);
            ((HomeScenario) homeDelegate).getIsParentalControlsPinOn("logout");
        } else {
            showLogoutPopup();
        }
    }

    /**
     * Full-screen confirmation overlay. "Yes" logs out and "no" just dismisses.
     * isLogoutOverlayShowing lets onBackClicked dismiss it, and only these two buttons reset that
     * flag.
     */
    public void showLogoutPopup() {
        isLogoutOverlayShowing = true;
        LayoutInflater layoutInflater = (LayoutInflater)getBaseContext().getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_window, null);
        popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        TextView tv_yes = (TextView)popupView.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogoutOverlayShowing = false;
                popupWindow.dismiss();
                logout();
            }
        });
        TextView tv_no = (TextView)popupView.findViewById(R.id.tv_no);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLogoutOverlayShowing = false;
                popupWindow.dismiss();
            }
        });
        ImageView img_close = (ImageView)popupView.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses the popup without changing isLogoutOverlayShowing.
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);
    }

    /**
     * Signs out without asking: kids mode is turned off and the identity count is hidden before
     * logout rebuilds the home screen.
     */
    public void forceSignOut() {
        try {
            talletixKidsSwitch(false);
            identityCount.setVisibility(View.GONE);
            count_id = true;
            is_available_kids_mode = true;
            logout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on back navigation. It moves the search cursor to the end of the text, locks the drawer
     * closed only on the search screen and dismisses the logout overlay if it is up.
     */
    @Override
    protected void onBackClicked() {
        try {
            etSearch.setSelection(etSearch.getText().length());

            if (mDrawerLayout == null) {
                return;
            }
            if (fragment instanceof SearchFragment) {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            } else {
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }
            if (isLogoutOverlayShowing && popupWindow != null) {
                popupWindow.dismiss();
            }
        }catch (Exception e){}
    }

    /**
     * A Home already on screen is refreshed in place. Otherwise addFragment either returns to the
     * Home entry already on the stack, popping everything above it, or pushes a new Home.
     */
    public HomeFragment showHomeFragment() {


        if( fragment instanceof HomeFragment){

            ((HomeFragment) fragment).refreshPageContent();
        }else{
            fragment = HomeFragment.newInstance(homeDelegate);
            fragment = addFragment(fragment);
        }
        return (HomeFragment) fragment;
    }

    /**
     * Shows the kids introduction once, and only while Home is current and kids mode is available.
     * The flag is cleared only when the popup is actually shown.
     */
    public void showKidsPopupFragment() {
        SharedPreferences sharedPrefs = getSharedPreferences("CURRENT_STATUS", 0);
        if (sharedPrefs.getBoolean("IS_TALLETIX_KIDS_AVAILABLE", false) &&
                sharedPrefs.getBoolean("firstTimePopup", true) &&
                fragment instanceof HomeFragment) {
            addFragment(KKidsPopupFragment.newInstance(homeDelegate, false), "fullscreen");
            sharedPrefs.edit().putBoolean("firstTimePopup", false).apply();
        }
    }

    /**
     * From search the popup ignores the first-time flag, though it still clears it. Only
     * "dontshowagain" suppresses it.
     */
    public void showKidsPopupFragmentFromSearch() {
        SharedPreferences sharedPrefs = getSharedPreferences("CURRENT_STATUS", 0);
        if (sharedPrefs.getBoolean("IS_TALLETIX_KIDS_AVAILABLE", false)) {
            if (sharedPrefs.getBoolean("firstTimePopup", true)) {
                sharedPrefs.edit().putBoolean("firstTimePopup", false).apply();
            }
            if (!sharedPrefs.getBoolean("dontshowagain", false)) {
                addFragment(KKidsPopupFragment.newInstance(homeDelegate, true), "fullscreen");
            }
        }
    }

    /**
     * The pay-per-use series guide appears once. It is shown to guests, or to logged-in users only
     * once their credit count is known. It expects the current screen to be Home.
     */
    public void showPPUSeriesPopupFragment() {
        SharedPreferences sharedPrefs = getSharedPreferences("CURRENT_STATUS", 0);
        String isLogIn = sharedPrefs.getString("islogin", "");
        Integer creditsAvailable = AuthService.getInstance().getCreditsAvailable();

        if (sharedPrefs.getBoolean("firstTimePPUSeries", true) &&
                (!isLogIn.equalsIgnoreCase("true") || creditsAvailable != null)) {
            addFragment(KPPUSeriesGuideFragment.newInstance(homeDelegate, (HomeFragment) this.fragment), "fullscreen");
            sharedPrefs.edit().putBoolean("firstTimePPUSeries", false).apply();
        }
    }

    /**
     * An open watchlist refreshes itself. Otherwise addFragment reuses any existing watchlist
     * entry, which keeps the original link argument.
     */
    public void showMyWatchlistFragment(String link) {

        if( fragment instanceof MyWatchlistFragment){

            ((MyWatchlistFragment) fragment).refreshPageContent();

        }else{
            fragment = MyWatchlistFragment.newInstance(videoDelegate, link);
            fragment = addFragment(fragment);
        }
    }

    /**
     * Does nothing when settings is already current. Otherwise an existing settings entry is
     * reused by addFragment.
     */
    public void showSettingsAppFragment() {
        if (fragment instanceof SettingsAppFragment) {
            return;
        }
        fragment = SettingsAppFragment.newInstance(homeDelegate);
        fragment = addFragment(fragment);
    }

    /**
     * There is no current-screen check, but addFragment still returns to an existing entry of the
     * same class.
     */
    public void showVideoQualityFragment() {
        fragment = VideoQualityFragment.newInstance(homeDelegate);
        fragment = addFragment(fragment);
    }

    public void showParentalControlSettingsFragment() {
        fragment = ParentalControlSettingsFragment.newInstance(homeDelegate);
        fragment = addFragment(fragment);
    }

    public void showAboutTalletixKidsFragment() {
        fragment = AboutTalletixKidsFragment.newInstance(homeDelegate);
        fragment = addFragment(fragment);
    }

    public void showLinkRokuFragment() {
        if (fragment instanceof LinkRokuFragment) {
            return;
        }
        fragment = LinkRokuFragment.newInstance(homeDelegate);
        fragment = addFragment(fragment);
    }

    public void showContinueWatchlistFragment(String link) {

        if( fragment instanceof ContinueWatchlistFragment){

            ((ContinueWatchlistFragment) fragment).refreshPageContent();

        }else {

            fragment = ContinueWatchlistFragment.newInstance(videoDelegate, link);
            fragment = addFragment(fragment);
        }
    }

    /**
     * An open profile is popped before a new one is added, so the new instance with the observer
     * id replaces it and does not stack. The pop is asynchronous and runs before the add is
     * committed.
     */
    private void showProfileFragment() {
        if (fragment instanceof ProfileFragment) {
            fm.popBackStack();
        }

        Bundle bundle = new Bundle();
        fragment = new ProfileFragment();
        bundle.putString("key", observerId);
        fragment.setArguments(bundle);
        fragment = addFragment(fragment);
    }

    /**
     * The same category opened twice replaces itself, while different categories stack because
     * addForceFragment always pushes. For example, Music then Music leaves one entry, but Cartoons
     * then Music leaves two.
     */
    private void showFragmentShelvesCategory(CategoryModel category) {

        if (fragment instanceof ShelvesCategoryFragment) {
            if (((ShelvesCategoryFragment) fragment).getCategoryName().equalsIgnoreCase(category.getName())) {
                fm.popBackStack();
            }
        }

        fragment = ShelvesCategoryFragment.newInstance(homeDelegate);

        Bundle bundle = new Bundle();
        bundle.putString("TID_CATEGORY_EXTRA_KEY", category.getTid());
        bundle.putString("NAME_CATEGORY_EXTRA_KEY", category.getName());
        fragment.setArguments(bundle);

        fragment = addForceFragment(fragment, true);
    }

    /**
     * Always creates a new children-category screen with the given id and name. addFragment
     * returns to an existing entry of this class if one is on the stack.
     */
    public void showVideosChildrenCategoryFragment(String tid, String name, HomeFragmentVM vm) {

        fragment = VideosChildrenCategoryFragment.newInstance(homeDelegate);

        Bundle bundle = new Bundle();
        bundle.putString("TID_CATEGORY_EXTRA_KEY", tid);
        bundle.putString("NAME_CATEGORY_EXTRA_KEY", name);

        fragment.setArguments(bundle);

        fragment = addFragment(fragment);
    }

    /**
     * Always pushes a new shelf screen. The shelf id, page size, title and force flag reach it
     * only through the arguments bundle.
     */
    public void shelfVideosFragment(String shelf_id, Integer per_page, List<VideoModel> videos,
                                    String title, boolean force_show) {

        fragment = ShelfVideosFragment.newInstance(homeDelegate);
        Bundle bundle = new Bundle();
        bundle.putString("ID_SHELF_EXTRA_KEY", shelf_id);
        bundle.putInt("PER_PAGE_SHELF_EXTRA_KEY", per_page);
        bundle.putString("TITLE_SHELF_EXTRA_KEY", title);
        bundle.putBoolean("SEARCH_CATEGORY_EXTRA_KEY", force_show);
        fragment.setArguments(bundle);
        fragment = addForceFragment(fragment, true);
    }

    /**
     * Rebuilds a shelf from the JSON stored under "ShelfModelGroup". A missing value is an empty
     * string, which Gson parses to null, so nothing opens. A shelf with an empty id is skipped
     * too.
     */
    public void forceShowShelfVideos() {

        try {
            SharedPreferences currentSharedPreferences =
                    getSharedPreferences("CURRENT_STATUS", 0);
            final Type type = new TypeToken<ShelfModel>() {
            }.getType();
            Gson gson = new Gson();
            String json = currentSharedPreferences.getString("ShelfModelGroup", "");
            ShelfModel shelfModel = gson.fromJson(json, type);
            if (shelfModel != null && !shelfModel.getShelfId().equals("")) {
                shelfVideosFragment(shelfModel.getShelfId(), shelfModel.getItemPerPage(), shelfModel.getVideosList(),
                        shelfModel.getTitle(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the query and locks the drawer closed, then always pushes a fresh search screen, even
     * if one is already on the stack.
     */
    public void openSearchFragment() {
        try {
            if (etSearch != null) {
                etSearch.setSelection(etSearch.getText().length());
                etSearch.getText().clear();
            }

            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            fragment = SearchFragment.newInstance(searchDelegate);
            fragment = addForceFragment(fragment, true);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Chooses the detail screen by subtype. "playlist" opens a playlist, "collection" opens a
     * supplier for isSeries 2 or 0 and episodes for 1, and anything else opens a series. Any other
     * isSeries value leaves no fragment, the exception raised below is caught and nothing is
     * shown. The current fragment was already cleared at that point.
     */
    public void openAboutMovieFragment(VideoModel video) {

        try {
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

            // Cleared first so the subtype branches start from no screen.
            fragment = null;
            Log.d("TALLETIX_APP_ANDROID","type main ==== = == = = ="+video.getSubtype());
            if (video.getSubtype().equals("playlist")) {
                fragment = PlaylistFragment.newInstance(videoDelegate);
                Log.d("TALLETIX_APP_ANDROID","type ==== = == = = ="+video.getSubtype());
            } else if (video.getSubtype().equals("collection")) {
                switch (video.getIsSeries()) {
                    case 2:
                        fragment = SupplierFragment.newInstance(videoDelegate);
                        Log.d("TALLETIX_APP_ANDROID","type ==== = == = = ="+video.getSubtype()+" "+video.getIsSeries());
                        break;
                    case 1:
                        fragment = EpisodesFragment.newInstance(videoDelegate);
                        Log.d("TALLETIX_APP_ANDROID","type ==== = == = = ="+video.getSubtype()+" "+video.getIsSeries());
                        break;
                    case 0:
                        fragment = SupplierFragment.newInstance(videoDelegate);
                        Log.d("TALLETIX_APP_ANDROID","type ==== = == = = ="+video.getSubtype()+" "+video.getIsSeries());
                        break;
                }
            } else {
                fragment = SeriesFragment.newInstance(videoDelegate);
                Log.d("TALLETIX_APP_ANDROID","type ==== = == = = ="+video.getSubtype());

            }

            Bundle bundle = new Bundle();
            bundle.putSerializable("VIDEO_ITEM_EXTRA_KEY", video);
            fragment.setArguments(bundle);
            fragment = addForceFragment(fragment, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers the fragment, then always pushes it when isAnimated is true, even when the same
     * class is already stacked. With false it pushes only if no fragment has this class-name tag
     * and otherwise returns the existing one. Each call in this file passes true.
     */
    private Fragment addForceFragment(Fragment newFragment, Boolean isAnimated) {

        if (newFragment instanceof BaseFragment) {
            count += 1;
            ((BaseFragment) newFragment).setKey(count);
            list_fragments.put(count, newFragment);
        }
        fm = getFragmentManager();
        String backStateName = newFragment.getClass().getName();
        try {
            if (isAnimated) {
                FragmentTransaction transaction = fm.
                        beginTransaction();
                transaction.add(R.id.frgm_cont, newFragment, backStateName);
                transaction.addToBackStack(backStateName);
                transaction.commit();
                return newFragment;
            } else {
                if (fm.findFragmentByTag(backStateName) == null) {
                    FragmentTransaction transaction = fm.
                            beginTransaction();
                    transaction.add(R.id.frgm_cont, newFragment, backStateName);
                    transaction.addToBackStack(backStateName);
                    transaction.commit();
                    return newFragment;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Reached when nothing was pushed or the transaction failed. It returns whatever fragment
        // already holds the tag, or null.
        return fm.findFragmentByTag(backStateName);
    }

    /**
     * Returns to an existing entry of the same class instead of stacking a duplicate.
     * popBackStackImmediate with flags 0 pops every entry above the named one and returns true,
     * and the existing instance is then returned. For example, with Home, Watchlist and Search
     * stacked, adding a new Home pops two entries and returns the old Home.
     */
    private Fragment addFragment(Fragment newFragment) {
        KeyboardHelper.dismissKeyboard(this);
        if (newFragment instanceof BaseFragment) {
            count += 1;
            ((BaseFragment) newFragment).setKey(count);
            list_fragments.put(count, newFragment);
        }
        fm = getFragmentManager();
        String backStateName = newFragment.getClass().getName();
        try {
            if (!fm.popBackStackImmediate(backStateName, 0)) {
                FragmentTransaction transaction = fm.
                        beginTransaction();
                transaction.add(R.id.frgm_cont, newFragment, backStateName);

                transaction.addToBackStack(backStateName);
                transaction.commit();
                return newFragment;
            }
        } catch (Exception ex) {

        }

        return fm.findFragmentByTag(backStateName);
    }

    /**
     * Same reuse rule as addFragment, but into the full-screen container used for popups and
     * guides.
     */
    private Fragment addFragment(Fragment newFragment, String tag) {
        KeyboardHelper.dismissKeyboard(this);
        if (newFragment instanceof BaseFragment) {
            count += 1;
            ((BaseFragment) newFragment).setKey(count);
            list_fragments.put(count, newFragment);
        }
        fm = getFragmentManager();
        String backStateName = newFragment.getClass().getName();
        try {
            if (!fm.popBackStackImmediate(backStateName, 0)) {

                FragmentTransaction transaction = fm.
                        beginTransaction();
                transaction.add(R.id.frgm_fullscreen, newFragment, backStateName);
                transaction.addToBackStack(backStateName);
                transaction.commit();
                return newFragment;
            }
        } catch (Exception ex) {

        }

        return fm.findFragmentByTag(backStateName);
    }

    private Fragment replaceFragment(Fragment newFragment) {
        String backStateName = newFragment.getClass().getName();

        if (newFragment instanceof BaseFragment) {

            list_fragments.remove(((BaseFragment) newFragment).getKey());
            list_fragments.put(((BaseFragment) newFragment).getKey(), newFragment);

        }
        try {
            fm.popBackStack(backStateName, 0);
            FragmentTransaction transaction = fm.
                    beginTransaction();
            transaction.add(R.id.frgm_cont, newFragment, backStateName);
            transaction.addToBackStack(backStateName);
            transaction.commit();

        } catch (Exception ex) {

        }

        return newFragment;
    }

    /**
     * Installs the listener that keeps activity state in step with the stack. An empty stack
     * clears stored search results and finishes the activity. Otherwise the top entry's
     * BaseFragment becomes current, updates the title bar and moves the drawer highlight.
     */
    private void checkBackStack() {

        if (fm == null) {
            fm = getFragmentManager();
        }
        fm.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {

                Log.d("TALLETIX_APP_ANDROID","count frag ===== "+getFragmentManager().getBackStackEntryCount());

                if (getFragmentManager().getBackStackEntryCount() == 0) {

                    SharedPrefUtils.getInstance().clearSearchResult(MainActivity.this);
                    MainActivity.this.finish();
                } else {
                    try {

                        // From 55 entries on, the stack is collapsed by showing Home. With Home at
                        // the bottom, addFragment pops everything above it, so 55 entries shrink
                        // to 1.
                        if( getFragmentManager().getBackStackEntryCount() >= 55){
                            showHomeFragment();
                            return;
                        }

                        // Entry names and fragment tags are both the class name, so the top
                        // entry's name finds its fragment.
                        FragmentManager.BackStackEntry backEntry = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1);
                        String tag = backEntry.getName();
                        Fragment fragment = getFragmentManager().findFragmentByTag(tag);
                        // Non-BaseFragment tops are ignored, so the current fragment, title and
                        // drawer highlight stay as they were.
                        if (!(fragment instanceof BaseFragment)) {
                            return;
                        }

                        BaseFragment fragment_base = (BaseFragment) getFragmentManager().findFragmentByTag(tag);
                        MainActivity.this.fragment = (Fragment) fragment_base;
                        fragment_base.updateTitleBar();
                        updateSideMenuIndicator();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }

        });

    }

    public Fragment getCurrentFragment() {
        return fragment;
    }

    /**
     * Returns the fragment one below the top, but only when more than two entries exist. With 3
     * entries it reads index 1, and with 2 it returns null. A fragment that is not a BaseFragment
     * also yields null through the caught cast.
     */
    public Fragment getPreviousFragment() {
        BaseFragment fragment = null;
        try {

            if (getFragmentManager().getBackStackEntryCount() > 2) {
                FragmentManager.BackStackEntry backEntry = getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 2);
                fragment = (BaseFragment) getFragmentManager().findFragmentByTag(backEntry.getName());

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragment;
    }

    /**
     * Checks again after 500 ms. When a series screen sits directly on a supplier screen, the
     * series is popped so returning from a video lands on the supplier.
     */
    public void checkBackStackVideoFinish() {

        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    if(getPreviousFragment() != null &&
                            getPreviousFragment() instanceof SupplierFragment &&
                            getCurrentFragment() instanceof SeriesFragment){
                        getFragmentManager().popBackStack();
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }, 500);
    }

    /**
     * Adjusts the cast button only on Home. It is shown unless there is no cast context or no
     * devices.
     */
    public void onUpdateCastButton(){

        if(fragment instanceof HomeFragment){

            if(mCastContext == null || mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE) {
                llCastButtonContent.setVisibility(View.GONE);
            }else {
                llCastButtonContent.setVisibility(View.VISIBLE);

            }
        }

    }

    /**
     * Entries are removed only when the key maps to a BaseFragment. An unknown key does nothing.
     */
    public void removeFragment(long key) {

        Fragment fragment = list_fragments.get(key);

        if (fragment instanceof BaseFragment) {
            list_fragments.remove(key);
        }
    }

    /**
     * Sends the changed video to every registered screen of the listed types, whether or not it is
     * visible. One failure stops the broadcast to the remaining entries.
     */
    public void updateVideo(VideoModel video) {

        try {
            for (Fragment item : list_fragments.values()) {
                if (item instanceof HomeFragment) ((HomeFragment) item).onUpdateVideo(video);
                if (item instanceof SearchFragment) ((SearchFragment) item).onUpdateVideo(video);
                if (item instanceof MyWatchlistFragment)
                    ((MyWatchlistFragment) item).onUpdateVideo(video);
                if (item instanceof ContinueWatchlistFragment)
                    ((ContinueWatchlistFragment) item).onUpdateVideo(video);
                if (item instanceof CollectionFragment)
                    ((CollectionFragment) item).onUpdateVideo(video);
                if (item instanceof EpisodesFragment)
                    ((EpisodesFragment) item).onUpdateVideo(video);
                if (item instanceof SupplierFragment)
                    ((SupplierFragment) item).onUpdateVideo(video);
                if (item instanceof PlaylistFragment)
                    ((PlaylistFragment) item).onUpdateVideo(video);
                if (item instanceof ShelvesCategoryFragment)
                    ((ShelvesCategoryFragment) item).onUpdateVideo(video);
                if (item instanceof VideosChildrenCategoryFragment)
                    ((VideosChildrenCategoryFragment) item).onUpdateVideo(video);
                if (item instanceof SeriesFragment)
                    ((SeriesFragment) item).onUpdateVideo(video);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void onUpdateUserProfile(UserModel user) {
        try {
            if (fragment instanceof ProfileFragment) {
                ((ProfileFragment) fragment).onUpdateViewModel(user);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the stored pause timestamp into a pause length. For example, paused at 1000 ms and
     * resumed at 61000 ms stores 60000. The timestamp is then reset to -1, and a negative value
     * means no pause is pending. Each call overwrites the stored length instead of adding to it.
     */
    public void onResumeTime() {
        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        Long pause_time = sharedPreferences.getLong("PLAY_VIDEO_PAUSE_TIME", -1);

        if(pause_time < 0){
            return;
        }
        Date cDate = Calendar.getInstance().getTime();
        Long current_time = cDate.getTime();

        Long pause_video_time = (Math.abs(pause_time - current_time));

        editor.putLong("PAUSE_VIDEO_TIME", pause_video_time);
        editor.putLong("PLAY_VIDEO_PAUSE_TIME", -1);
        editor.commit();
    }

    /**
     * Records when playback paused, for onResumeTime to measure.
     */
    public void onPauseTime() {
        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Date cDate = Calendar.getInstance().getTime();
        Long current_time = cDate.getTime();

        editor.putLong("PLAY_VIDEO_PAUSE_TIME", current_time);
        editor.commit();
    }

    /**
     * Stores the enable flag with the current time, which restarts the re-enable interval. It
     * returns the flag so it can be used inline in the ternary in askAppRating.
     */
    public Boolean updateAppRating(Boolean bool) {

        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("IS_APP_RATING_ENABLE", bool);
        Date cDate = Calendar.getInstance().getTime();
        Long current_time = cDate.getTime();
        editor.putLong("UPDATE_APP_RATING_TIME", current_time);
        editor.commit();

        return bool;
    }

    /**
     * Shows the rating prompt to logged-in users once they have watched long enough and the prompt
     * is enabled. A forced call skips the watch-time test.
     */
    public void askAppRating(Boolean forcePopup) {

        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        Date cDate = Calendar.getInstance().getTime();
        Long current_time = cDate.getTime();
        String is_login = sharedPreferences.getString("islogin", "");
        Boolean isPlatETime = true;
        Boolean is_app_rating = sharedPreferences.getBoolean("IS_APP_RATING_ENABLE", true);
        Boolean is_user_rate = sharedPreferences.getBoolean("USER_RATE", false);

        //checking if the video was playing over some time
        if (!forcePopup) {

            // A missing start time defaults to now, giving zero play time, so the watch-time test
            // fails.
            Long play_time = sharedPreferences.getLong("PLAY_VIDEO_START_TIME", current_time);
            // onResumeTime must commit before the pause length is read just below, or a pause
            // still pending would be left out.
            onResumeTime();
            Long pause_time = sharedPreferences.getLong("PAUSE_VIDEO_TIME", 0);
            Long video_play_time = (Math.abs(current_time - play_time));
            Long time_diff;
            if (BuildConfig.PROD) {
                time_diff = TimeUnit.MINUTES.toMillis(10L);
            } else {
                time_diff = TimeUnit.MINUTES.toMillis(1L);
            }
            // Watch time is play time minus pause time. For example, in production 15 minutes of
            // play with 3 minutes paused gives 12 minutes, which passes the 10-minute minimum.
            isPlatETime = Math.abs(video_play_time - pause_time) >= time_diff ? true : false;
        }

        //re-enable the rating prompt once enough time has passed since the last update
        if (!is_app_rating && !is_user_rate) {
            Long update_app_rating_time = sharedPreferences.getLong("UPDATE_APP_RATING_TIME", current_time);
            Long update_app_interval_time = (Math.abs(current_time - update_app_rating_time));
            Long interval_time;
            if (BuildConfig.PROD) {
                interval_time = TimeUnit.DAYS.toMillis(120L);
            } else {
                interval_time = TimeUnit.MINUTES.toMillis(10L);
            }

            is_app_rating = update_app_interval_time >= interval_time ? updateAppRating(true) : false;
        }


        //checking for user is logged in, has played long enough and rating is enabled
        if (is_login.equals("true") && isPlatETime && is_app_rating) {
            try {
                AppRatingFragment fragment = AppRatingFragment.newInstance(getVideoDelegate());
                // The prompt is disabled before it is shown, so it appears once until the interval
                // re-enables it.
                updateAppRating(false);
                final String backStateName = fragment.getClass().getSimpleName();
                // The entry name is the simple class name, unlike the full name used by the add
                // methods. Committing with state loss allowed lets the prompt appear even after
                // state has been saved.
                getFragmentManager()
                        .beginTransaction()
                        .add(R.id.frgm_cont, fragment, backStateName)
                        .addToBackStack(backStateName)
                        .commitAllowingStateLoss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Rebuilds the drawer from the home view model. Kids availability is computed first because
     * the side-menu factory takes it, and the drawer is unlocked once its list is ready. It also
     * stores the login flag, uid and playlist id, and may show the kids popup.
     */
    public void buildDrawerNavMenu(HomeFragmentVM vm) {
        updateTalletixKidsModeSettingView(vm.getUserModel());
        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        List<IMenuCellVM> sideMenuCellViewModels = SideMenuFactory.getSideMenuViewModels(vm, this, this, getIsTalletixKidsEnabled(), is_available_kids_mode);
        adapter = new DrawerListAdapter(sideMenuCellViewModels);
        rvDrawerMenu.setAdapter(adapter);
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        pbLoaderMenu.setVisibility(View.GONE);
        rvDrawerMenu.setVisibility(View.VISIBLE);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        // A uid that is non-null and non-zero is a signed-in user. Exactly one identity marks them
        // logged in only if its status is 1, and more than one identity always does. With zero
        // identities, or one with another status, the stored flag is left as it was.
        if (vm.getUserModel().getUid() != null && vm.getUserModel().getUid() != 0) {
            if (vm.getUserModel().getIdentitiesList().size() == 1) {
                if (vm.getUserModel().getIdentitiesList().get(0).getStatus() == 1) {
                    editor.putString("islogin", "true");
                }
            } else if (vm.getUserModel().getIdentitiesList().size() > 1) {
                editor.putString("islogin", "true");
            }
            editor.putString("uid", String.valueOf(vm.getUserModel().getUid()));
            // Resets the marker that checkIsLoginLastVideo reads on resume.
            editor.putInt("IS_LOGIN_LAST_VIDEO", 0);
            onUpdateCastButton();
        } else {
            // Guests get "false", which hides the identity count and the cast button elsewhere,
            // and kids mode is always allowed for them.
            editor.putString("islogin", "false");
            is_available_kids_mode = true;
            count_id = true;
        }

        editor.putString("playlist_id", SideMenuFactory.id(vm));
        editor.commit();

        if(count_id){
            identityCount.setVisibility(View.GONE);
            llCastButtonContent.setVisibility(View.GONE);
        }

        // Settings-type screens hide the identity count instead of refreshing it.
        if(checkCurrentFragment()){
            updateIdentity();
        }

        if (getIsTalletixKidsEnabled()) {
            showKidsPopupFragment();
        }
    }

    /**
     * Shows the loader on the bottom Home entry, if that is what it holds, then returns to Home so
     * it reloads for the new membership.
     */
    public void onUpdateMembership(){

        FragmentManager.BackStackEntry backEntry = getFragmentManager().getBackStackEntryAt(0);
        Fragment current_fragment = getFragmentManager().findFragmentByTag(backEntry.getName());

        if (current_fragment instanceof HomeFragment) {
            ((HomeFragment)current_fragment).showLoader();
        }

        showHomeFragment();
    }

    /**
     * Updates the list only when the current screen is the watchlist. On other screens the failed
     * cast is ignored.
     */
    public void onUpdateMyWatchList(List<VideoPlaylistModel> list) {

        try {
            ((MyWatchlistFragment) fragment).onUpdateViewModel(list);
        } catch (Exception ex) {

        }
    }

    /**
     * Looks the watchlist up by its class-name tag, so it is updated even when it is not on top.
     */
    public void onUpdateMyWatchListFromRemove(String title) {

        fm = getFragmentManager();
        String backStateName = MyWatchlistFragment.class.getName();

        Fragment frag = getFragmentManager().findFragmentByTag(backStateName);
        if (frag instanceof MyWatchlistFragment) {
            ((MyWatchlistFragment) frag).onUpdateMyWatchListFromRemove(title);
        }
    }

    public void onUpdateMyWatchListFromAdd() {
        fm = getFragmentManager();
        String backStateName = MyWatchlistFragment.class.getName();

        Fragment frag = getFragmentManager().findFragmentByTag(backStateName);
        if (frag instanceof MyWatchlistFragment) {
            ((MyWatchlistFragment) frag).onUpdateMyWatchListFromAdd();
        }


    }
    /**
     * Hides every toolbar element, then shows the set for the named layout, so an unknown name
     * leaves the toolbar empty. Afterwards it refreshes the credit count, except on search and
     * video quality, and re-checks casting.
     */
    public void createToolbar(String name,String title){
        SharedPreferences currentSharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        Boolean is_enabled_kids = getIsTalletixKidsEnabled();
        try {
            imgMenu.setVisibility(View.GONE);
            llCastButtonContent.setVisibility(View.GONE);
            imgArrowBack.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
            tvTitleToolbar.setVisibility(View.GONE);
            tvTitleToolbarSpecific.setVisibility(View.GONE);
            imgSearch.setVisibility(View.GONE);
            identityCount.setVisibility(View.GONE);
            etSearch.setVisibility(View.GONE);
            imgCancel.setVisibility(View.GONE);
            imgSearchGray.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);

            if (name.equals("TOOLBAR_SEARCH")) {
                etSearch.setVisibility(View.VISIBLE);
                etSearch.requestFocus();
                if (etSearch.getText().toString().isEmpty()) {
                    imgCancel.setVisibility(View.INVISIBLE);
                } else {
                    imgCancel.setVisibility(View.VISIBLE);
                }
                imgSearchGray.setVisibility(View.VISIBLE);
                llSearch.setVisibility(View.VISIBLE);
            } else if (name.equals("TOOLBAR_HOME")) {
                imgMenu.setVisibility(View.VISIBLE);
                llCastButtonContent.setVisibility(View.VISIBLE);
                imgLogo.setVisibility(View.VISIBLE);
                imgSearch.setVisibility(View.VISIBLE);
                identityCountVisibilityTrigger(true);
            } else if (name.equals("TOOLBAR_CATEGORY_SHELVES")) {
                imgMenu.setVisibility(View.VISIBLE);
                llCastButtonContent.setVisibility(View.VISIBLE);
                tvTitleToolbar.setVisibility(View.VISIBLE);
                tvTitleToolbar.setText(title);
                imgSearch.setVisibility(View.VISIBLE);
                identityCountVisibilityTrigger(true);
            } else if (name.equals("TOOLBAR_ABOUT_THE_MOVIE")) {
                imgMenu.setVisibility(View.VISIBLE);
                llCastButtonContent.setVisibility(View.VISIBLE);
                tvTitleToolbar.setVisibility(View.VISIBLE);
                tvTitleToolbar.setText(title);
                imgSearch.setVisibility(View.VISIBLE);

                // Shown directly regardless of kids mode, but updateIdentity below still hides it
                // when credits are unknown or the user is logged out.
                identityCount.setVisibility(View.VISIBLE);
            } else if (name.equals("TOOLBAR_SERIES_FRAGMENT")) {
                imgMenu.setVisibility(View.VISIBLE);
                llCastButtonContent.setVisibility(View.VISIBLE);
                imgLogo.setVisibility(View.VISIBLE);
                imgSearch.setVisibility(View.VISIBLE);
                identityCountVisibilityTrigger(true);
            } else if (name.equals("TOOLBAR_NON_SEARCH")) {
                imgMenu.setVisibility(View.VISIBLE);
                tvTitleToolbarSpecific.setVisibility(View.VISIBLE);
                tvTitleToolbarSpecific.setText(title);
            } else if (name.equals("TOOLBAR_VIDEO_QUALITY")) {
                imgArrowBack.setVisibility(View.VISIBLE);
                tvTitleToolbarSpecific.setVisibility(View.VISIBLE);
                tvTitleToolbarSpecific.setText(title);
            } else if (name.equals("TOOLBAR_PROFILE")) {
                imgMenu.setVisibility(View.VISIBLE);
                tvTitleToolbarSpecific.setVisibility(View.VISIBLE);
                tvTitleToolbarSpecific.setText(title);
                identityCountVisibilityTrigger(true);
                imgSearch.setVisibility(View.INVISIBLE);

            }
            if (!name.equals("TOOLBAR_SEARCH") && !name.equals("TOOLBAR_VIDEO_QUALITY")) {
                updateIdentity();
            }

            checkCastAvaiable();
            updateChromecastIsPlayingBarLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void updateSettingToolbar(){
        identityCount.setVisibility(View.GONE);
        llCastButtonContent.setVisibility(View.GONE);
    }
    /**
     * Shows the credit count only when credits are known. A stored "false" login flag hides it
     * last, after any other rule.
     */
    private  void updateIdentity(){
        Integer creditsAvailable = AuthService.getInstance().getCreditsAvailable();
        if (creditsAvailable == null) {
            identityCount.setVisibility(View.GONE);
        } else {
            identityCount.setText(creditsAvailable.toString());
            identityCountVisibilityTrigger(true);
        }
        SharedPreferences sharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        if(sharedPreferences.getString("islogin", "").equals("false")){
            identityCount.setVisibility(View.GONE);
        }
    }
    /**
     * Can only hide the cast button, never show it. It hides it for users whose login flag is not
     * "true" and when no devices exist, in which case remote media listeners are also dropped.
     */
    private void checkCastAvaiable(){
        SharedPreferences currentSharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        if(!currentSharedPreferences.getString("islogin", "").equals("true")){
            llCastButtonContent.setVisibility(View.GONE);
        }
        if(mCastContext.getCastState() == CastState.NO_DEVICES_AVAILABLE){
            llCastButtonContent.setVisibility(View.GONE);
            if(videoPlayDelegate != null) {
                videoPlayDelegate.removeRemoteMediaClientListeners();
            }
        }
        updateChromecastIsPlayingBarLayout();
    }
    /**
     * After the general checks, the cast button is hidden on screens that do not offer casting.
     */
    private void checkCastAvaliableWhenStateChanged(){
        try {
            checkCastAvaiable();
            if (fragment instanceof SearchFragment ||
                    fragment instanceof ProfileFragment ||
                    fragment instanceof LinkRokuFragment ||
                    fragment instanceof SettingsAppFragment ||
                    fragment instanceof VideoQualityFragment ||
                    fragment instanceof ParentalControlsFragment ||
                    fragment instanceof ParentalControlSettingsFragment ||
                    fragment instanceof AboutTalletixKidsFragment) {
                llCastButtonContent.setVisibility(View.GONE);
            }
        }catch (Exception ex){}
    }

    /**
     * Maps the current screen to its drawer label and scrolls the list. For screens without a
     * drawer item, it scrolls to 0 after the top three items and to 4 otherwise. If the label is
     * still settings, profile or Roku, it goes back to last_side_focus, or to Home if both are
     * equal. For example, Music, then Settings, then a movie page gives current "Music" and scroll
     * position 4.
     */
    private void updateSideMenuIndicator() {
        try {
            if(mDrawerLayout != null){
                mDrawerLayout.closeDrawers();
            }

            if (adapter != null) {
                if (fragment instanceof HomeFragment) {
                    current = getResources().getString(R.string.home);
                    rvDrawerMenu.scrollToPosition(0);
                    adapter.notifyDataSetChanged();
                } else if (fragment instanceof MyWatchlistFragment) {
                    current = getResources().getString(R.string.my_watchlist);
                    rvDrawerMenu.scrollToPosition(0);
                    adapter.notifyDataSetChanged();
                } else if (fragment instanceof ContinueWatchlistFragment) {
                    current = getResources().getString(R.string.continue_watching);
                    rvDrawerMenu.scrollToPosition(0);
                    adapter.notifyDataSetChanged();
                } else if (fragment instanceof ProfileFragment) {
                    current = getResources().getString(R.string.profile);
                    adapter.notifyDataSetChanged();
                } else if (fragment instanceof SettingsAppFragment) {
                    current = getResources().getString(R.string.settings);
                    adapter.notifyDataSetChanged();
                } else if (fragment instanceof LinkRokuFragment) {
                    current = getResources().getString(R.string.link_your_roku);
                    adapter.notifyDataSetChanged();
                } else if (fragment instanceof ShelvesCategoryFragment) {
                    current = ((ShelvesCategoryFragment) fragment).getCategoryName();
                    adapter.notifyDataSetChanged();
                } else {

                    if(last_side_focus.equalsIgnoreCase(getResources().getString(R.string.home)) ||
                            last_side_focus.equalsIgnoreCase(getResources().getString(R.string.my_watchlist)) ||
                            last_side_focus.equalsIgnoreCase(getResources().getString(R.string.continue_watching))
                            ) {
                        rvDrawerMenu.scrollToPosition(0);
                    }else{
                        rvDrawerMenu.scrollToPosition(4);
                    }

                    if (current.equalsIgnoreCase(getResources().getString(R.string.settings)) ||
                            current.equalsIgnoreCase(getResources().getString(R.string.profile)) ||
                            current.equalsIgnoreCase(getResources().getString(R.string.link_your_roku))) {

                        if (current.equalsIgnoreCase(last_side_focus)) {
                            rvDrawerMenu.scrollToPosition(0);
                            last_side_focus = getResources().getString(R.string.home);
                        }

                        current = last_side_focus;
                        adapter.notifyDataSetChanged();
                    }
                }
            }else{
                // Without an adapter the list cannot be redrawn, so only the label is corrected.
                if(fragment instanceof HomeFragment){
                    if(!current.equalsIgnoreCase("Home")){
                        current = getResources().getString(R.string.home);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false and hides the identity count and cast button for the search, settings, video
     * quality and link-your-Roku screens. All other screens return true.
     */
    private boolean checkCurrentFragment() {
        if (fragment instanceof SearchFragment ||
                fragment instanceof SettingsAppFragment ||
                fragment instanceof VideoQualityFragment ||
                fragment instanceof LinkRokuFragment |
                        fragment instanceof VideoQualityFragment) {
            updateSettingToolbar();
            return false;
        }
        return true;
    }

    /**
     * Clears the stored session, the user profile and the cache, then resets the drawer to its
     * loading state. It trims the stack to its bottom entry and either reuses a bottom Home,
     * handing it back to the delegate, or shows Home. Any failure turns kids mode off and restarts
     * the home scenario with an empty argument.
     */
    public void logout() {
        try {
            mDrawerLayout.closeDrawers();
            rvDrawerMenu.setAdapter(null);
            pbLoaderMenu.setVisibility(View.VISIBLE);
            SharedPrefUtils.getInstance().clearSession(this);
            AuthService.getInstance().cleanUserProfile();
            CacheService.clearCache();

            SharedPrefUtils.getInstance().clearSession(this);
            resetActivationState();
            is_available_kids_mode = true;
            int count = fm.getBackStackEntryCount();
            for (int i = 1; i < count; i++) {
                fm.popBackStackImmediate();
            }

            FragmentManager.BackStackEntry backEntry = getFragmentManager().getBackStackEntryAt(0);
            BaseFragment current_fragment = null;
            if(getFragmentManager().findFragmentByTag(backEntry.getName()) instanceof BaseFragment){
                current_fragment = (BaseFragment) getFragmentManager().findFragmentByTag(backEntry.getName());
            }

            talletixKidsSwitch(false);
            if(current_fragment instanceof HomeFragment){
                fragment = current_fragment;
                getHomeDelegate().createdHomeFragment((HomeFragment)current_fragment);
            }else {
                showHomeFragment();
            }

        }catch(Exception e){
            talletixKidsSwitch(false);
            ((HomeScenario) homeDelegate).createScenario("");
        }
    }

    /**
     * Resets activation to -1 and stores "false" under "startat" in the "showtour" preferences.
     */
    public void resetActivationState(){
        SharedPreferences currentSharedPreferences = getSharedPreferences("CURRENT_STATUS", 0);
        SharedPreferences.Editor editor = currentSharedPreferences.edit();
        editor.putInt("ACTIVATION_USER_STATE", -1);
        editor.commit();

        SharedPreferences sharedPreference = getSharedPreferences("showtour", 0);
        SharedPreferences.Editor pref_editor = sharedPreference.edit();
        pref_editor.putString("startat", "false");
        pref_editor.commit();
    }

    /**
     * A positive IS_LOGIN_LAST_VIDEO puts the drawer back into its loading state and stores
     * IS_NO_MEMBERSHIP as 1. buildDrawerNavMenu sets it back to 0 for signed-in users.
     */
    private void checkIsLoginLastVideo() {
        try {
            SharedPreferences sharedPreferences = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int is_login = sharedPreferences.getInt("IS_LOGIN_LAST_VIDEO", 0);

            if (is_login > 0) {
                mDrawerLayout.closeDrawers();
                rvDrawerMenu.setAdapter(null);
                pbLoaderMenu.setVisibility(View.VISIBLE);
                editor.putInt("IS_NO_MEMBERSHIP", 1);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets UPDATE_HOME_CONTENT_NEED to true in the stored status.
     */
    public void needHomePageUpdate(){
        try {
            SharedPreferences sharedPreferences = MainScenario.getContext().getSharedPreferences("CURRENT_STATUS", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("UPDATE_HOME_CONTENT_NEED", true);
            editor.commit();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Closes the drawer and starts the login flow through the main scenario.
     */
    private void signIn() {
        mDrawerLayout.closeDrawers();
        MainScenario.getInstance().switchOnActiveUser(false, "login");
    }

    /**
     * The same observer object, found by the intent's id, is cast to all three delegate types. If
     * none is registered, a new HomeScenario restores itself from the intent, which is expected to
     * register one under that id, and the lookup is repeated.
     */
    private void initObserver() {

        Intent _intent = getIntent();
        observerId = _intent.getStringExtra("OBSERVER_EXTRA_KEY");
        homeDelegate = (HomeDelegate) ObserverHolder.getInstance().getObserverById(observerId);
        videoDelegate = (VideoDelegate) ObserverHolder.getInstance().getObserverById(observerId);
        searchDelegate = (SearchDelegate) ObserverHolder.getInstance().getObserverById(observerId);

        if (homeDelegate == null) {
            HomeScenario scenario = new HomeScenario();
            scenario.restoreScenario(_intent);
            homeDelegate = (HomeDelegate) ObserverHolder.getInstance().getObserverById(observerId);
            videoDelegate = (VideoDelegate) ObserverHolder.getInstance().getObserverById(observerId);
            searchDelegate = (SearchDelegate) ObserverHolder.getInstance().getObserverById(observerId);
        }
    }

    /**
     * The drawer starts locked closed and is unlocked only when buildDrawerNavMenu has a menu to
     * show.
     */
    private void initDrawerMenu() {
        try {
            mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
            rvDrawerMenu = (RecyclerView) findViewById(R.id.rv_drawer_menu);
            pbLoaderMenu = (ProgressBar) findViewById(R.id.pb_loader_menu);
            llDrawerCastMiniHiddenView = (LinearLayout) findViewById(R.id.ll_cast_mini_hidden_view);

            if (rvDrawerMenu != null) {
                rvDrawerMenu.setHasFixedSize(true);
            }

            WrapContentLinearLayoutManager wrapContentLinearLayoutManager = new WrapContentLinearLayoutManager(this);
            if(rvDrawerMenu != null){
                rvDrawerMenu.setLayoutManager(wrapContentLinearLayoutManager);
            }

            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the highlighted drawer label held in `current`.
     */
    public String getname() {
        return current;
    }

    /**
     * Each delegate getter reruns initObserver when its field is null, so callers never need to
     * check.
     */
    public HomeDelegate getHomeDelegate() {

        if (homeDelegate == null) {
            initObserver();
        }

        return homeDelegate;
    }

    public VideoDelegate getVideoDelegate() {
        if (videoDelegate == null) {
            initObserver();
        }

        return videoDelegate;
    }

    public SearchDelegate getSearchDelegate() {
        if (searchDelegate == null) {
            initObserver();
        }

        return searchDelegate;
    }

    public void setVideoPlayDelegate(VideoPlayDelegate videoPlayDelegate) {
        this.videoPlayDelegate = videoPlayDelegate;
    }

    /**
     * Clears the query and results and closes the autocomplete list.
     */
    public void dismissSearch() {
        try {
            etSearch.setText(null);
            getSearchDelegate().clearSearchResult();
            etSearch.dismissDropDown();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCastStateChagned() {
        updateChromecastIsPlayingBarLayout();
    }

    /**
     * Returns the remote player state, or 0 when there is no session or client. Callers compare it
     * with PLAYER_STATE_IDLE, so only states above idle, such as playing, paused or buffering,
     * count as active casting.
     */
    public int getCurrentCastState(){
        try {
            if (mCastSession != null &&
                    mCastSession.getRemoteMediaClient() != null) {
                return mCastSession.getRemoteMediaClient().getPlayerState();
            }
        }catch (Exception ex){}
        return 0;
    }

    /**
     * While something is playing remotely, the current screen is told to make room for the mini
     * controller and the drawer's spacer view is shown. Otherwise both are reverted.
     */
    public void updateChromecastIsPlayingBarLayout() {

        if(fragment instanceof BaseFragment) {
            try {

                if (getCurrentCastState() > MediaStatus.PLAYER_STATE_IDLE) {
                    ((BaseFragment) fragment).updateLayoutFromCastState(true);
                    llDrawerCastMiniHiddenView.setVisibility(View.VISIBLE);
                } else {
                    ((BaseFragment) fragment).updateLayoutFromCastState(false);
                    llDrawerCastMiniHiddenView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dispatching volume key events to the cast framework when a cast context is available.
     */
    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        // Volume keys go to the cast framework first and reach normal handling only when the
        // framework does not consume them.
        if (mCastContext != null) {
            return mCastContext.onDispatchVolumeKeyEventBeforeJellyBean(event)
                    || super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Registers the same listener objects that onPause removes, takes over any cast session
     * already running and applies the post-video login check. The keyboard is dismissed 300 ms
     * later.
     */
    @Override
    protected void onResume() {
        try {
            super.onResume();

            if (mCastContext == null)
                mCastContext = CastContext.getSharedInstance(this);

            if (mCastContext != null) {
                mCastContext.addCastStateListener(mCastStateListener);
                mCastContext.getSessionManager()
                        .addSessionManagerListener(mSessionManagerListener, CastSession.class);
            }
            if (mCastSession == null) {
                mCastSession = CastContext.getSharedInstance(this).getSessionManager().getCurrentCastSession();
            }

            CastStateService.getInstance().addCastStateChangedListener(this);
            checkIsLoginLastVideo();
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    KeyboardHelper.dismissKeyboard(MainActivity.this);
                }
            }, 300);
        }catch (Exception e){}
    }

    /**
     * Removes the listeners added in onResume, so cast and cast-state callbacks do not reach a
     * paused activity.
     */
    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (mCastContext != null) {
                mCastContext.removeCastStateListener(mCastStateListener);
                mCastContext.getSessionManager()
                        .removeSessionManagerListener(mSessionManagerListener, CastSession.class);
            }
            CastStateService.getInstance().removeCastStateChangedListener(this);
        }catch (Exception e){}
    }

    /**
     * Tracks the active cast session. Only the ended callback notifies CastStateService, which
     * calls back onCastStateChagned on registered listeners to refresh the playing bar.
     */
    private class MySessionManagerListener implements SessionManagerListener<CastSession> {

        @Override
        public void onSessionEnded(CastSession session, int error) {
            mCastSession = session;
            invalidateOptionsMenu();
            CastStateService.getInstance().notifyCastStateChanged();
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            mCastSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            mCastSession = session;
            invalidateOptionsMenu();
        }

        @Override
        public void onSessionStarting(CastSession session) {}

        @Override
        public void onSessionStartFailed(CastSession session, int error) {}

        @Override
        public void onSessionEnding(CastSession session) {}

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {}

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {}

        @Override
        public void onSessionSuspended(CastSession session, int reason) {}

    }

    public void shareVideo(final VideoModel video) {
        try {
            // Nothing is shared until the small screenshot loads. A failed load silently cancels
            // the share.
            PicassoHelper.getInstance(this).load(video.getImageModel().getScreenshotsSmall()).into(shareTarget = new Target() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    try {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("text/plain");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Watch \"" + video.getTitle() + "\" on Talletix");
                        String fullText = video.getDescriptionText();
                        // The description is cut to 200 characters and "..." is always appended.
                        // For example, 350 characters become the first 200 plus "...", and 50
                        // characters stay whole plus "...".
                        String truncatedText = fullText.substring(0, Math.min(fullText.length(), 200)) + "...";
                        String message = video.getTitle() + "\n\n" + truncatedText + "\n\n";
                        // The link is the base site URL plus the video path with every "video"
                        // replaced by "product". For example, "/video/abc" becomes "/product/abc".
                        share.putExtra(Intent.EXTRA_TEXT, message +
                                StringHelper.getBaseSiteUrl() +
                                video.getPath().replaceAll("video", "product"));
                        share.putExtra(Intent.EXTRA_STREAM, getLocalBitmapUri(bitmap));
                        startActivity(Intent.createChooser(share, "choose one"));
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {

                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the bitmap as a PNG with a millisecond-timestamp name in the app's external Pictures
     * directory, and ignores the quality value because PNG is lossless. From API level N on it
     * returns a content URI through the "com.talletix.provider" FileProvider, and below N a file
     * URI. It returns null on any failure.
     */
    public Uri getLocalBitmapUri(Bitmap bmp) {
        Uri bmpUri = null;
        try {
            File file =  new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
            out.close();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                bmpUri = FileProvider.getUriForFile(this,
                        "com.talletix.provider",
                        file);
            } else {
                bmpUri = Uri.fromFile(file);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    /**
     * While typing, the mini controller and each screen's cast spacer are hidden. On search, the
     * cursor is shown and moved to the end.
     */
    private void onShowKeyboard(int keyboardHeight) {
        if (Castfragment != null) {
            Castfragment.setVisibility(View.GONE);
        }
        if(getCurrentFragment() instanceof BaseFragment){
            ((BaseFragment)getCurrentFragment()).hideCastStateHiddinView();
        }

        if(getCurrentFragment() instanceof SearchFragment){
            if(etSearch != null){
                try {
                    etSearch.setCursorVisible(true);
                    int tail = etSearch.getText().length();
                    etSearch.setSelection(tail);
                }catch (Exception ex){}
            }

        }
    }

    /**
     * The mini controller returns only while something is playing remotely. On search, the cursor
     * is hidden again.
     */
    private void onHideKeyboard() {
        if (Castfragment != null && getCurrentCastState() > MediaStatus.PLAYER_STATE_IDLE) {
            Castfragment.setVisibility(View.VISIBLE);
        }
        updateChromecastIsPlayingBarLayout();
        if (getCurrentFragment() instanceof SearchFragment) {
            if (etSearch != null) {
                etSearch.setCursorVisible(false);
            }
        }
    }

    /**
     * Measures the fragment container rather than the whole window, because the height gap between
     * the two is what reveals the keyboard.
     */
    private void attachKeyboardListeners() {
        if (keyboardListenersAttached) {
            return;
        }

        rootLayout = (FrameLayout) findViewById(R.id.frgm_cont);
        Castfragment = findViewById(R.id.cast_mini_controller);

        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(keyboardLayoutListener);

        keyboardListenersAttached = true;
    }

    /**
     * Removes the keyboard layout listener only if it was added and the root layout exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (keyboardListenersAttached) {
            if (rootLayout != null) {
                rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardLayoutListener);
            }
        }
    }

    /**
     * Opens the PIN screen in the full-screen container, with one tag per behavior, so a second
     * request for the same behavior is ignored while the first is still present. The back-stack
     * entry has no name. The fragment becomes current at once, without waiting for the listener.
     */
    public void askParentalControls(String behavior) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        String tag = "parentalControlsFragment-" + behavior;
        if (fm.findFragmentByTag(tag) == null) {
            fragment = ParentalControlsFragment.newInstance(getHomeDelegate());
            Bundle args = new Bundle();
            args.putString("PARENTAL_CONTROL_BEHAVIOR", behavior);
            fragment.setArguments(args);
            fragmentTransaction.add(R.id.frgm_fullscreen, fragment, tag)
                    .addToBackStack(null)
                    .commit();
        }
    }
}
