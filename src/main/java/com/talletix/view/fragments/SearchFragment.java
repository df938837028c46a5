/*
 * Runs a video search screen in two modes: a four-tab suggestion pager (videos, subjects, people,
 * companies) and a paginated grid of full results under a header with a count and sort spinner.
 * The search delegate does the fetching and hands results back through onSucces, onError,
 * updateAutoSearchResult and addNextAutoVideos, which rebuild or extend the adapters and switch
 * container visibility. State shared across these paths includes searchKeyWord, searchList,
 * isSuggestionState and the adapters, and the selected tab is persisted under "search_type" in the
 * "CURRENT_STATUS" preferences. The callbacks dereference views, so initView must have run in
 * onCreateView before the delegate delivers anything.
 */
package com.talletix.view.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.talletix.R;
import com.talletix.interfaces.delegate.SearchDelegate;
import com.talletix.interfaces.listeners.VideoClick;
import com.talletix.models.SearchModel;
import com.talletix.models.VideoModel;
import com.talletix.utils.KeyboardHelper;
import com.talletix.utils.RefreshService;
import com.talletix.utils.ValidatorHelper;
import com.talletix.view.PaginationGridView;
import com.talletix.view.activities.MainActivity;
import com.talletix.view.adapters.SearchAutoCompleteAdapter;
import com.talletix.view.adapters.SearchShelvesAdapter;
import com.talletix.view.adapters.SearchSuggestionPagerAdapter;
import com.talletix.view.listener.RefreshProgressBarListener;
import com.talletix.view.listener.UpdateVideoView;
import com.paging.gridview.PagingGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives video taps through VideoClick, playback progress through RefreshProgressBarListener and
 * single-item refreshes through UpdateVideoView, and passes each to the current result adapter.
 */
public class SearchFragment extends BaseFragment implements VideoClick,
        RefreshProgressBarListener, UpdateVideoView {

    /**
     * The grid's own loading flag tells onSucces and onError whether a response is an appended
     * page or a fresh result set.
     */
    private PaginationGridView gvVideos;

    /**
     * This container and llSearchOriginResultContainer are toggled together, so only one of them
     * is shown: suggestions here, full results there.
     */
    private LinearLayout llSearchAutoResultContainer;

    private RelativeLayout llSearchOriginResultContainer;
    /**
     * Header row holding the video count and the sort spinner; startSearch hides it and onSucces
     * shows it again.
     */
    private RelativeLayout rlResult;

    private TextView tvVideosAmount;

    private TextView tvResultFor;

    private Spinner spSortBy;

    private TextView tvSearchMess;

    /**
     * Central loader; isLoading() reports its visibility, so showing or hiding it also changes
     * what isLoading returns.
     */
    private ProgressBar pbLoader;
    /**
     * Bottom spinner shown while the next page of grid results loads.
     */
    private ProgressBar pbLoaderVideoResult;

    /**
     * Kept so that a second error does not stack a new toast while the previous one is still on
     * screen.
     */
    private Toast errorToast;

    /**
     * Last query string; it is the key for page loads and is written back into the toolbar by
     * checkUpdate.
     */
    private String searchKeyWord;
    private boolean isTablet;

    /**
     * Grid column count, left at 2 unless updateRecyclerViewLayout finds a tablet.
     */
    private int numOfCoume = 2;

    /**
     * Null until the first results arrive; both onSucces and updateAutoCompletedVideos replace it
     * with a new instance.
     */
    private SearchShelvesAdapter searchShelvesAdapter;
    private KeyboardHelper keyboardHelper;
    private SearchDelegate searchDelegate;

    private ViewPager searchChildViewPager;
    private LinearLayout llIndicatVideo;
    private LinearLayout llIndicatSubject;
    private LinearLayout llIndicatPeople;
    private LinearLayout llIndicatCompany;
    private SearchAutoCompleteAdapter autoCompleteVideosAdapter;
    private SearchAutoCompleteAdapter autoCompleteSubjectsAdapter;
    private SearchAutoCompleteAdapter autoCompletePeopleAdapter;
    private SearchAutoCompleteAdapter autoCompleteCompaniesAdapter;
    private SearchSuggestionPagerAdapter searchSuggestionPagerAdapter;

    /**
     * Latest suggestion payload; addNextAutoVideos appends further most-popular videos to it.
     */
    private SearchModel searchList;

    /**
     * True while the full result container is shown; checkUpdate reads it to restore the same view
     * when the toolbar is rebuilt.
     */
    private boolean isSuggestionState = false;

    /**
     * Set only through newInstance; when true, onCreateView asks for the keyboard before the views
     * are bound.
     */
    private boolean showKeyboard = false;

    public static final SearchFragment newInstance(SearchDelegate callbacks) {
        SearchFragment f = new SearchFragment();
        f.showKeyboard = true;
        f.searchDelegate = callbacks;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before anything else so that, under MainActivity, the activity's delegate replaces
        // the one given to newInstance.
        updateDelegate();
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Registration failures are only logged, so a missing delegate does not stop the view from
        // being created.
        try {
            getDelegate().createdSearchFragment(this);
            // Paired with the removal in onDestroy, so the service does not keep calling a
            // destroyed fragment.
            RefreshService.getInstance().addProgressUpdateListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (showKeyboard) {
            init();
        }

        // Binds views, restores the saved tab and either shows the previous results or starts an
        // empty most-popular search.
        initView(view);
        return view;
    }

    /**
     * If the host is not MainActivity the field is left as it was, which may still be the delegate
     * passed to newInstance.
     */
    private void updateDelegate() {
        if (getActivity() instanceof MainActivity) {
            searchDelegate = ((MainActivity) getActivity()).getSearchDelegate();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardHelper.dismissKeyboard(getActivity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardHelper.dismissKeyboard(getActivity());
        // Unregisters the listener added in onCreateView.
        RefreshService.getInstance().removeProgressUpdateListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        final MainActivity mainActivity = (MainActivity) getActivity();

        /* Show Keyboard on resume if SearchFragment is showed */
        if (mainActivity != null && mainActivity.getCurrentFragment() instanceof SearchFragment) {
            // The keyboard request is posted 300 ms later on the current thread's looper instead
            // of being made at once, and only when this fragment is the activity's current one.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    keyboardHelper.showKeyboard(mainActivity);
                }
            }, 300);
        }
    }

    @Override
    public void onClickVideo(VideoModel li) {
        Activity activity = SearchFragment.this.getActivity();
        // The kids branch runs only when the stored "IS_TALLETIX_KIDS_AVAILABLE" flag is true,
        // with false as the default when it is unset, and the video is marked as kids content.
        SharedPreferences currentStatus =
                activity.getSharedPreferences("CURRENT_STATUS", Activity.MODE_PRIVATE);

        /* Determine in which application Talletix or Talletix KIDS play the video. */
        boolean isTalletixKidsAvailable = Boolean.valueOf(currentStatus.getBoolean("IS_TALLETIX_KIDS_AVAILABLE", false));
        if (isTalletixKidsAvailable && li.getIsKidsContent()) {
            try {

                keyboardHelper.dismissKeyboard(getActivity());
                MainActivity mainActivity = (MainActivity) getActivity();
                boolean isTalletixKidsEnabled = mainActivity.getIsTalletixKidsEnabled();

                // With kids mode off, the order is: switch to home, turn kids mode on for that
                // home fragment, forward the click, then show the kids popup over it.
                if (!isTalletixKidsEnabled) {
                    HomeFragment homeFragment = mainActivity.showHomeFragment();
                    mainActivity.getHomeDelegate().checkKidsMode(homeFragment, true);
                    getDelegate().onClickVideo(li);
                    mainActivity.showKidsPopupFragmentFromSearch();
                } else {
                    getDelegate().onClickVideo(li);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Ordinary videos just close the keyboard and forward the tap to the delegate.
            try {

                keyboardHelper.dismissKeyboard(getActivity());
                getDelegate().onClickVideo(li);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onProgressBarUpdated(final VideoModel playingVideo) {
        if (searchShelvesAdapter != null) {
            searchShelvesAdapter.updateItemProgressBar(playingVideo);
        }
    }

    private void init() {
        keyboardHelper.showKeyboard(getActivity());
    }

    private void initView(View view) {

        pbLoader = (ProgressBar) view.findViewById(R.id.pb_loader);

        // Tints the spinner's drawable with a fixed colour using MULTIPLY blending.
        pbLoader.getIndeterminateDrawable().setColorFilter(-7829368, PorterDuff.Mode.MULTIPLY);

        pbLoaderVideoResult = (ProgressBar) view.findViewById(R.id.pb_loader_scrolled_to_bottom);

        rlResult = (RelativeLayout) view.findViewById(R.id.rl_result);
        tvVideosAmount = (TextView) view.findViewById(R.id.tv_videos_amount);
        tvResultFor = (TextView) view.findViewById(R.id.tv_result_for);
        spSortBy = (Spinner) view.findViewById(R.id.spin_sort);
        tvSearchMess = (TextView) view.findViewById(R.id.tv_search_mess);
        gvVideos = (PaginationGridView) view.findViewById(R.id.gv_videos);

        // The page offset is the number of videos already in the adapter (for example, 20 loaded
        // gives offset 20), and the sort string is empty; if no adapter exists yet, the resulting
        // exception is logged.
        gvVideos.setPagingableListener(new PagingGridView.Pagingable() {
            @Override
            public void onLoadMoreItems() {
                try {
                    showVResultProgressbar();
                    getDelegate().onLoadMoreSearchResults(searchKeyWord, searchShelvesAdapter.getVideosList().size(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Sets the column count before any result adapter is attached.
        updateRecyclerViewLayout();
        initCastMiniHiddenView(view);

        searchChildViewPager = (ViewPager) view.findViewById(R.id.frgm_child_view_pager);
        // A placeholder adapter until updateAutoCompletedVideos installs one with data; an
        // offscreen limit of 4 keeps all four pages alive when swiping.
        SearchSuggestionPagerAdapter pagerAdapter = new SearchSuggestionPagerAdapter(getActivity());
        searchChildViewPager.setAdapter(pagerAdapter);
        searchChildViewPager.setOffscreenPageLimit(4);
        // Swiping to a page moves the indicator and stores that page as the saved search type.
        searchChildViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                resetSearchType(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        llSearchOriginResultContainer = (RelativeLayout) view.findViewById(R.id.ll_full_search_container);
        llSearchAutoResultContainer = (LinearLayout) view.findViewById(R.id.ll_auto_search_container);

        /* Indicator Click listeners */
        LinearLayout llTabVideo = (LinearLayout) view.findViewById(R.id.ll_sort_video);
        LinearLayout llTabSubject = (LinearLayout) view.findViewById(R.id.ll_sort_subject);
        LinearLayout llTabPeople = (LinearLayout) view.findViewById(R.id.ll_sort_people);
        LinearLayout llTabCompany = (LinearLayout) view.findViewById(R.id.ll_sort_company);

        // Tab indices 0 to 3 (video, subject, people, company) match the page order and the type
        // numbers passed to the adapters in updateAutoCompletedVideos.
        llTabVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchChildViewPager.setCurrentItem(0, true);
                resetSearchType(0);
            }
        });

        llTabSubject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchChildViewPager.setCurrentItem(1, true);
                resetSearchType(1);
            }
        });

        llTabPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchChildViewPager.setCurrentItem(2, true);
                resetSearchType(2);
            }
        });

        llTabCompany.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchChildViewPager.setCurrentItem(3, true);
                resetSearchType(3);
            }
        });

        llIndicatVideo = (LinearLayout) view.findViewById(R.id.ll_indicator_video);
        llIndicatSubject = (LinearLayout) view.findViewById(R.id.ll_indicator_subject);
        llIndicatPeople = (LinearLayout) view.findViewById(R.id.ll_indicator_people);
        llIndicatCompany = (LinearLayout) view.findViewById(R.id.ll_indicator_company);

        // Restores the indicator for the last tab saved in preferences, or the video tab when none
        // is saved.
        resetSearchType(getSuggestionType());

        /* Show previous search results when back to Search Fragment */
        if (((MainActivity) getActivity()).getSearchSuggestState()) {
            showSearchResultView();
        } else {
            showSearchAutoResultView();
            showLoader();
            getDelegate().searchClick("", "most-popular");
        }

        initSortByAdapter();
    }

    private void initSortByAdapter() {
        // Fixed labels listed in display order; only the adapter is attached here.
        String[] sortByCategories = {"Most recently added", "Most popular", "Alphabet"};
        ArrayAdapter<String> categoryDownAdapter = new ArrayAdapter<String>(getActivity(),
                R.layout.search_sort_spinner_item, sortByCategories);
        spSortBy.setAdapter(categoryDownAdapter);
    }

    /**
     * Puts the screen into the waiting state: message, header and grid hidden, loader shown,
     * keyboard closed. Each check changes a view only when its visibility differs.
     */
    public void startSearch() {
        if (tvSearchMess.getVisibility() == View.VISIBLE) {
            tvSearchMess.setVisibility(View.GONE);
        }
        if (pbLoader.getVisibility() == View.GONE) {
            pbLoader.setVisibility(View.VISIBLE);
        }
        if (rlResult.getVisibility() == View.VISIBLE) {
            rlResult.setVisibility(View.GONE);
        }
        if (gvVideos.getVisibility() == View.VISIBLE) {
            gvVideos.setVisibility(View.GONE);
        }

        keyboardHelper.dismissKeyboard(getActivity());
    }

    /**
     * Ignores results that arrive after the activity is gone. A page load is appended to the
     * existing adapter; any other response replaces the adapter. An invalid key discards the list
     * and forces the count to 0, so the grid shows as empty with "0 videos".
     */
    public void onSucces(List<VideoModel> list, String searchStr, Integer videosAmount) {
        try {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }

            /* Update Search String */
            searchKeyWord = searchStr;
            List<VideoModel> videosList = new ArrayList<>();
            boolean isSearchKeyWordValid = ValidatorHelper.isValidSearchKey(searchKeyWord);
            if (isSearchKeyWordValid) {
                if (list != null) {
                    videosList.addAll(list);
                }
            } else {
                // Overrides whatever count the server sent, so an invalid query never shows a
                // non-zero total.
                videosAmount = 0;
            }

            /* Update List VResult */
            if (gvVideos.isLoading()) {
                // Full pages are assumed to hold 20 items: 20 returned keeps paging on, 13 turns
                // it off.
                boolean hasMoreItems = videosList.size() >= 20;
                finishLoading(hasMoreItems);

                // When the grid is loading but no adapter exists, control falls through and the
                // page becomes a fresh result set.
                if (searchShelvesAdapter != null) {
                    searchShelvesAdapter.addAll(videosList);
                    /* Update videos amount */
                    tvVideosAmount.setText(videosAmount + " " + getResources().getString(R.string.videos));
                    searchShelvesAdapter.notifyDataSetChanged();
                    // Returns early so the appended page does not rebuild the adapter or reset
                    // scrolling.
                    return;
                }
            }

            /*
            Hide the search message
            */

            if (tvSearchMess.getVisibility() == View.VISIBLE) {
                tvSearchMess.setVisibility(View.GONE);
            }

            /*
            Default set visibility Progessbar for spinner
            */

            if (pbLoader.getVisibility() == View.VISIBLE) {
                pbLoader.setVisibility(View.GONE);
            }

            /*
            Default set visibility to show gvVideos with videos
            */
            if (gvVideos.getVisibility() == View.GONE) {
                gvVideos.setVisibility(View.VISIBLE);
            }

            /*
            Default set visibility for set sorter - layout with VideoResult and sorts
            */
            if (rlResult.getVisibility() == View.GONE) {
                // The count text is written only when the header goes from hidden to visible.
                rlResult.setVisibility(View.VISIBLE);
                /* Update videos amount */
                tvVideosAmount.setText(videosAmount + " " + getResources().getString(R.string.videos));
            }

            /* SearchShelvesAdapter set */
            searchShelvesAdapter = new SearchShelvesAdapter(getActivity(), R.layout.search_video_item, videosList, this);
            gvVideos.setAdapter(searchShelvesAdapter);
            // The same 20-item rule decides whether scrolling to the end asks for another page.
            boolean hasMoreItems = videosList.size() >= 20;
            gvVideos.setHasMoreItems(hasMoreItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Records whether more pages exist and clears the grid's loading flag, so the next response
     * counts as fresh unless another page load begins.
     */
    private void finishLoading(boolean hasMoreItems) {
        gvVideos.setHasMoreItems(hasMoreItems);
        gvVideos.setIsLoading(false);
    }

    public void onError(String errorStr) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // A failed page load stops further paging and shows a toast, unless an earlier error toast
        // is still visible.
        if (gvVideos.isLoading()) {
            /*Case - search ERR*/
            finishLoading(false);
            if (null == errorToast || errorToast.getView() == null || !errorToast.getView().isShown()) {
                errorToast = Toast.makeText(getActivity(), errorStr, Toast.LENGTH_SHORT);
                errorToast.show();
            }
            return;
        }

        // A failed fresh search only hides the central loader and leaves the rest of the screen as
        // it was.
        pbLoader.setVisibility(View.GONE);
    }

    /**
     * Resets to the empty suggestion state: results hidden, activity and local result flags
     * cleared, both adapters detached and searchList dropped.
     */
    public void clearSearchResult() {
        rlResult.setVisibility(View.GONE);
        gvVideos.setVisibility(View.GONE);
        llSearchAutoResultContainer.setVisibility(View.VISIBLE);
        ((MainActivity) getActivity()).setSearchSuggestState(false);
        isSuggestionState = false;
        gvVideos.setAdapter(null);

        searchChildViewPager.setAdapter(null);
        searchList = null;
        notifyAutoCompleteDataChanged();
    }

    /**
     * A null payload is ignored. An empty search string in the activity clears the screen first;
     * the payload then becomes the new searchList and the suggestion view is shown unless the
     * activity is in the result state.
     */
    public void updateAutoSearchResult(SearchModel searchList, String searchStr) {
        if (searchList == null) return;
        try {
            if (((MainActivity) getActivity()).getCurrentSearchString().isEmpty()) {
                clearSearchResult();
            }
            this.searchList = searchList;
            searchKeyWord = searchStr;
            updateAutoCompletedVideos(searchStr);
            hideLoader();
            if (!((MainActivity) getActivity()).getSearchSuggestState()) {
                showSearchAutoResultView();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts to the UI thread because the adapters are changed there. Each tab adapter that exists
     * gets its next titles. For an empty query, the most-popular videos are also appended to
     * searchList and the pager's paging state is set by the 20-item rule.
     */
    public void addNextAutoVideos(final SearchModel listToUpdate, final String searchStr) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        notifyAutoCompleteDataChanged();

                        if (autoCompleteVideosAdapter != null) {
                            autoCompleteVideosAdapter.addNextTitlesForVideos(listToUpdate.getVideoList());
                        }
                        if (autoCompletePeopleAdapter != null) {
                            autoCompletePeopleAdapter.addNextTitlesForItems(listToUpdate.getPeopleList());
                        }
                        if (autoCompleteSubjectsAdapter != null) {
                            autoCompleteSubjectsAdapter.addNextTitlesForItems(listToUpdate.getSubjectList());
                        }
                        if (autoCompleteCompaniesAdapter != null) {
                            autoCompleteCompaniesAdapter.addNextTitlesForItems(listToUpdate.getSuppliersList());
                        }
                        if (searchStr.isEmpty() && searchShelvesAdapter != null) {
                            searchList.addVideoList(listToUpdate.getVideoList());
                            searchShelvesAdapter.notifyDataSetChanged();
                            if (searchSuggestionPagerAdapter != null) {
                                searchSuggestionPagerAdapter.finishLoading(listToUpdate.getVideoList().size() >= 20);
                            }
                        }

                        notifyAutoCompleteDataChanged();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Like clearSearchResult, but searchList and the state flags are kept.
     */
    public void clearSearchAutoResult() {
        llSearchAutoResultContainer.setVisibility(View.VISIBLE);
        rlResult.setVisibility(View.GONE);
        gvVideos.setVisibility(View.GONE);
        gvVideos.setAdapter(null);
        searchChildViewPager.setAdapter(null);
        notifyAutoCompleteDataChanged();
    }

    /**
     * Needs searchList to be non-null. The video adapter gets the video list in its own argument
     * slot with null for items, while the other three do the reverse. Type numbers 0 to 3 match
     * the tab indices, and the shelves adapter reuses the same video list.
     */
    public void updateAutoCompletedVideos(String searchStr) {
        autoCompleteVideosAdapter = new SearchAutoCompleteAdapter(getActivity(), getDelegate(),
                R.layout.autocomplete_search_item, null, searchList.getVideoList(), 0, searchStr);
        autoCompleteSubjectsAdapter = new SearchAutoCompleteAdapter(getActivity(), getDelegate(),
                R.layout.autocomplete_search_item, searchList.getSubjectList(), null, 1, searchStr);
        autoCompletePeopleAdapter = new SearchAutoCompleteAdapter(getActivity(), getDelegate(),
                R.layout.autocomplete_search_item, searchList.getPeopleList(), null, 2, searchStr);
        autoCompleteCompaniesAdapter = new SearchAutoCompleteAdapter(getActivity(), getDelegate(),
                R.layout.autocomplete_search_item, searchList.getSuppliersList(), null, 3, searchStr);
        searchShelvesAdapter = new SearchShelvesAdapter(getActivity(), R.layout.search_video_item, searchList.getVideoList(), this);

        // Whether the query is empty is handed to the pager adapter, together with every tab
        // adapter.
        searchSuggestionPagerAdapter = new SearchSuggestionPagerAdapter(getActivity(), getDelegate(), this,
                searchStr.isEmpty(), autoCompleteVideosAdapter, autoCompleteSubjectsAdapter, autoCompletePeopleAdapter,
                autoCompleteCompaniesAdapter, searchShelvesAdapter);
        searchChildViewPager.setAdapter(searchSuggestionPagerAdapter);
        // Jumps to the saved tab without animation, so the rebuilt pager opens on the tab the user
        // left.
        searchChildViewPager.setCurrentItem(getSuggestionType(), false);
        notifyAutoCompleteDataChanged();
    }

    /**
     * Returns the stored tab index; if none is stored, or the activity is gone and the lookup
     * throws, it returns 0.
     */
    public int getSuggestionType() {
        try {
            SharedPreferences currentStatus =
                    getActivity().getSharedPreferences("CURRENT_STATUS", Activity.MODE_PRIVATE);
            int resultType = currentStatus.getInt("search_type", 0);
            return resultType;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Shows only the matching indicator. Values outside 0 to 3 show the video indicator, but the
     * raw value is still stored (for example, 7 is saved and getSuggestionType later returns 7).
     * commit writes synchronously.
     */
    public void resetSearchType(int type) {
        try {
            llIndicatVideo.setVisibility(View.GONE);
            llIndicatSubject.setVisibility(View.GONE);
            llIndicatPeople.setVisibility(View.GONE);
            llIndicatCompany.setVisibility(View.GONE);
            switch (type) {
                case 0:
                    llIndicatVideo.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    llIndicatSubject.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    llIndicatPeople.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    llIndicatCompany.setVisibility(View.VISIBLE);
                    break;
                default:
                    llIndicatVideo.setVisibility(View.VISIBLE);
                    break;
            }
            SharedPreferences currentStatus =
                    getActivity().getSharedPreferences("CURRENT_STATUS", Activity.MODE_PRIVATE);
            SharedPreferences.Editor statusEditor = currentStatus.edit();
            statusEditor.putInt("search_type", type);
            statusEditor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the adapter of the tab whose indicator is visible is refreshed; an exception from an
     * adapter that is not built yet is logged, and in that case the redraw is skipped.
     */
    public void notifyAutoCompleteDataChanged() {
        try {
            if (llIndicatVideo.getVisibility() == View.VISIBLE) {
                autoCompleteVideosAdapter.notifyDataSetChanged();
            } else if (llIndicatSubject.getVisibility() == View.VISIBLE) {
                autoCompleteSubjectsAdapter.notifyDataSetChanged();
            } else if (llIndicatPeople.getVisibility() == View.VISIBLE) {
                autoCompletePeopleAdapter.notifyDataSetChanged();
            } else if (llIndicatCompany.getVisibility() == View.VISIBLE) {
                autoCompleteCompaniesAdapter.notifyDataSetChanged();
            }
            searchChildViewPager.postInvalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the next most-popular page for the current keyword, using the caller's item count
     * as the offset.
     */
    public void loadMoreNextMostPopularVideos(int currentSize) {
        try {
            getDelegate().onLoadMoreSearchResults(searchKeyWord, currentSize, "most-popular");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the fragment as out of the result state, so checkUpdate restores the suggestions.
     */
    public void showSearchAutoResultView() {
        llSearchAutoResultContainer.setVisibility(View.VISIBLE);
        llSearchOriginResultContainer.setVisibility(View.GONE);
        isSuggestionState = false;
    }

    /**
     * The grid is made visible here too, because startSearch and the clear methods hide it on
     * their own.
     */
    public void showSearchResultView() {
        llSearchAutoResultContainer.setVisibility(View.GONE);
        llSearchOriginResultContainer.setVisibility(View.VISIBLE);
        gvVideos.setVisibility(View.VISIBLE);
        isSuggestionState = true;
    }

    /**
     * Hides both load-more spinners: the pager's most-popular one and the grid's bottom one.
     */
    public void hideVResultProgressbar() {
        if (searchSuggestionPagerAdapter != null) {
            searchSuggestionPagerAdapter.hideMostPoluarLoadMoreProgressbar();
        }
        if (pbLoaderVideoResult != null) {
            pbLoaderVideoResult.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the grid's bottom spinner; the pager's most-popular spinner is hidden here as well.
     */
    public void showVResultProgressbar() {
        if (searchSuggestionPagerAdapter != null) {
            searchSuggestionPagerAdapter.hideMostPoluarLoadMoreProgressbar();
        }
        if (pbLoaderVideoResult != null) {
            pbLoaderVideoResult.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateTitleBar() {
        try {
            getDelegate().createToolbar("TOOLBAR_SEARCH", "");
            checkUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a kept keyword, it writes the keyword back into the toolbar and restores the view
     * recorded by isSuggestionState. Otherwise, when another fragment is current, it takes the
     * activity's search string and reruns either a plain search or an advanced search at offset 0.
     * An empty string just shows the suggestions.
     */
    private void checkUpdate() {
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.updateSettingToolbar(); //update toolbar
        if (searchKeyWord != null && !searchKeyWord.isEmpty()) {
            mainActivity.setEtSearchString(searchKeyWord);
            if (isSuggestionState) {
                showSearchResultView();
            } else {
                showSearchAutoResultView();
            }
            hideLoader();
        } else if (!(mainActivity.getCurrentFragment() instanceof SearchFragment)) {
            searchKeyWord = mainActivity.getCurrentSearchString();
            if (mainActivity.getSearchSuggestState()) {
                getDelegate().searchClick(searchKeyWord, "");
            } else {
                if (!searchKeyWord.isEmpty()) {
                    getDelegate().searchAdvanced(searchKeyWord, 0);
                } else {
                    showSearchAutoResultView();
                }
            }
        }
    }

    /**
     * Fetches the delegate from the activity the first time it is needed; this can still return
     * null when the host is not MainActivity.
     */
    public SearchDelegate getDelegate() {
        if (searchDelegate == null) {
            updateDelegate();
        }
        return searchDelegate;
    }

    public void showLoader() {
        if (pbLoader.getVisibility() == View.GONE) {
            pbLoader.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoader() {
        if (pbLoader.getVisibility() == View.VISIBLE) {
            pbLoader.setVisibility(View.GONE);
        }
    }

    /**
     * Reflects only the central loader, not grid page loads, which are tracked by the grid itself.
     */
    public boolean isLoading() {
        return pbLoader.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateRecyclerViewLayout();
    }

    /**
     * Phones keep 2 columns, tablets get 3 in portrait and 4 in landscape. It is called from
     * initView and on every configuration change, and also passes the count to the pager's
     * most-popular grid.
     */
    private void updateRecyclerViewLayout() {
        try {
            isTablet = getResources().getBoolean(R.bool.isTablet);

            if (isTablet) {
                numOfCoume = 3;
                if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    numOfCoume = 4;
                }
            }
            gvVideos.setNumColumns(numOfCoume);
            if (searchSuggestionPagerAdapter != null) {
                searchSuggestionPagerAdapter.updateColumNumForMost(numOfCoume);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpdateVideo(VideoModel videoModel) {
        if (searchShelvesAdapter != null) {
            searchShelvesAdapter.updateItem(videoModel);
        }
    }
}
