package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.ui.search.SearchFragment;

import java.util.List;

/**
 * Observes search result updates and refreshes the fragment's clear button, filter count, result
 * list and saved scroll position.
 */
public final class SearchResultsObserver implements Callback {
    public final SearchFragment fragment;

    public SearchResultsObserver(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public final void onValue(Object obj) {
        SearchFragment searchFragment = fragment;
        // A null value is ignored.
        if ((VideoFilterState) obj != null) {
            Boolean isKidsModeOn = AuthSession2.getIsKidsModeOn();
            // If the view model's kids-mode flag no longer matches the session, the fragment
            // reloads instead of showing these results.
            if (Boolean.valueOf(searchFragment.getViewModel().kidsMode).equals(isKidsModeOn)) {
                ImageView clearButton = searchFragment.getClearButton();
                EditText editText = searchFragment.searchInput;
                CharSequence text = editText.getText();
                // The clear button is shown only while the input has text.
                clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                int filterCount = searchFragment.getViewModel().getAppliedFilterCount();
                LinearLayoutManager linearLayoutManager = null;
                // With filters applied, the count is shown and also announced through the filter
                // button's description. With none, the count view is hidden but keeps its layout
                // space.
                if (filterCount > 0) {
                    searchFragment.getFilterButton().setContentDescription(searchFragment.getResources()
                            .getQuantityString(R.plurals.plural_applied_filters, filterCount, Integer.valueOf(filterCount)));
                    TextView textView = searchFragment.filterCountText;
                    if (textView == null) {
                        ObjectUtils.throwUninitialized("tvFilterCount");
                        throw null;
                    }
                    textView.setText(String.valueOf(filterCount));
                    View textView2 = searchFragment.filterCountText;
                    if (textView2 == null) {
                        ObjectUtils.throwUninitialized("tvFilterCount");
                        throw null;
                    }
                    textView2.setVisibility(View.VISIBLE);
                    EditText editText2 = searchFragment.searchInput;
                    CharSequence text2 = editText2.getText();
                    // If the view model holds no query but the input still has text, the input is
                    // cleared and the clear button and suggestions are hidden.
                    if (text2.length() > 0 && searchFragment.getViewModel().query.length() == 0) {
                        EditText editText3 = searchFragment.searchInput;
                        editText3.getText().clear();
                        searchFragment.getClearButton().setVisibility(View.GONE);
                        searchFragment.getSuggestionList().setVisibility(View.GONE);
                        View suggestionText = searchFragment.suggestionText;
                        if (suggestionText == null) {
                            ObjectUtils.throwUninitialized("tvSuggestion");
                            throw null;
                        }
                        suggestionText.setVisibility(View.GONE);
                    }
                } else {
                    View textView3 = searchFragment.filterCountText;
                    if (textView3 == null) {
                        ObjectUtils.throwUninitialized("tvFilterCount");
                        throw null;
                    }
                    textView3.setVisibility(View.INVISIBLE);
                    searchFragment.getFilterButton().setContentDescription(searchFragment.getString(R.string.search_filters));
                }
                SearchResultsAdapter adapter = searchFragment.movieAdapter;
                if (adapter != null) {
                    // Reads the view model's current results, not the value passed in. A null
                    // result here would throw.
                    Object results = searchFragment.getViewModel().results.getValue();
                    List<VideoItem2> videos = ((VideoFilterState) results).getVideos();
                    adapter.videos = videos;
                    // The kids flags are copied on every update so the adapter reflects the
                    // current session.
                    adapter.kidsModeOn = AuthSession2.getIsKidsModeOn();
                    adapter.kidsAvailable = AuthSession.getInstance().account.isTalletixKidsAvailable();
                    adapter.notifyDataSetChanged();
                }
                // -1 means no saved position. The position is applied once and then reset, so
                // later updates do not scroll back to it.
                if (searchFragment.getViewModel().scrollPosition != -1) {
                    RecyclerView.o layoutManager = searchFragment.getResultsList().getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        linearLayoutManager = (LinearLayoutManager) layoutManager;
                    }
                    if (linearLayoutManager != null) {
                        linearLayoutManager.q1(searchFragment.getViewModel().scrollPosition, searchFragment.getViewModel().scrollOffset);
                    }
                    searchFragment.getViewModel().scrollPosition = -1;
                    searchFragment.getViewModel().scrollOffset = 0;
                    return;
                }
            } else {
                searchFragment.reloadForKidsMode();
            }
        }
    }
}
