/*
 * Updates the search screen when the observed results change, and ignores null values. If the view
 * model's kids mode no longer matches the stored kids mode, the search is cleared instead.
 * Otherwise the observer sets the clear button and filter indicator, clears stale text when
 * filters are active with no query, loads the view model's current results into the adapter, and
 * applies any saved scroll position once.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talletix.R;
import com.talletix.models.ReducedVideoModel;
import com.talletix.models.SearchVideoModel;
import com.talletix.models.TokenModel;
import com.talletix.ui.search.SearchFragment;
import com.talletix.ui.search.SearchMovieListGridRecyclerAdapter;
import com.talletix.utils.AuthService;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultsObserver implements Observer {
    public final SearchFragment fragment;

    public SearchResultsObserver(SearchFragment searchFragment) {
        fragment = searchFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        SearchFragment searchFragment = fragment;
        if (obj != null) {
            Boolean isKidsModeOn = TokenModel.getIsKidsModeOn();
            // A null stored kids flag never equals the boxed view-model flag, so that case also
            // clears the search.
            if (Boolean.valueOf(searchFragment.getViewModel().getKidsModeOn()).equals(isKidsModeOn)) {
                ImageView clearButton = searchFragment.getImgCancel();
                EditText editText = searchFragment.getEtSearch();
                CharSequence text = editText.getText();
                // The clear button shows only while the field has text.
                clearButton.setVisibility(text.length() > 0 ? View.VISIBLE : View.GONE);
                int filterCount = searchFragment.getViewModel().getActiveFilterCount();
                LinearLayoutManager linearLayoutManager = null;
                if (filterCount > 0) {
                    // The plural string gets filterCount both as the quantity and as its format
                    // argument, so 3 filters picks the plural form with 3 filled in.
                    searchFragment.getBtnFilter().setContentDescription(searchFragment.getResources()
                            .getQuantityString(R.plurals.filters_applied, filterCount, Integer.valueOf(filterCount)));
                    TextView textView = searchFragment.filterCountText;
                    // Fails with a clear error if the view is used before the field is set.
                    if (textView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvFilterCount");
                        throw null;
                    }
                    textView.setText(String.valueOf(filterCount));
                    View textView2 = searchFragment.filterCountText;
                    if (textView2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvFilterCount");
                        throw null;
                    }
                    textView2.setVisibility(View.VISIBLE);
                    EditText editText2 = searchFragment.getEtSearch();
                    CharSequence text2 = editText2.getText();
                    // Text left in the field while the view model's query is empty is stale. The
                    // observer clears it and hides the clear button, the term grid and the
                    // suggestion.
                    if (text2.length() > 0 && searchFragment.getViewModel().getQuery().length() == 0) {
                        EditText editText3 = searchFragment.getEtSearch();
                        editText3.getText().clear();
                        searchFragment.getImgCancel().setVisibility(View.GONE);
                        searchFragment.rvSearchTermGrid.setVisibility(View.GONE);
                        View suggestionText = searchFragment.tvSuggestion;
                        if (suggestionText == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("tvSuggestion");
                            throw null;
                        }
                        suggestionText.setVisibility(View.GONE);
                    }
                } else {
                    View textView3 = searchFragment.filterCountText;
                    if (textView3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("tvFilterCount");
                        throw null;
                    }
                    // INVISIBLE rather than GONE, so the count text keeps its layout space when no
                    // filter is active.
                    textView3.setVisibility(View.INVISIBLE);
                    searchFragment.getBtnFilter().setContentDescription(searchFragment.getString(R.string.search_filters));
                }
                SearchMovieListGridRecyclerAdapter adapter = searchFragment.getMovieAdapter();
                if (adapter != null) {
                    // The adapter reads the view model's current results, not the value passed in.
                    // It assumes they are a SearchVideoModel.
                    Object results = searchFragment.getViewModel().getVideosResult().getValue();
                    List<ReducedVideoModel> videos = ((SearchVideoModel) results).getVideos();
                    adapter.setVideos(videos);
                    adapter.setKidsMode(TokenModel.getIsKidsModeOn());
                    adapter.setKidsAvailable(AuthService.getInstance().user.isTalletixKidsAvailable());
                    // Refreshes the whole list, since videos and both flags may all have changed.
                    adapter.notifyDataSetChanged();
                }
                // -1 means no saved scroll. After a restore, the position and offset are reset to
                // -1 and 0 so the scroll is applied only once. The reset happens even when the
                // layout manager is not linear.
                if (searchFragment.getViewModel().getScrollPosition() != -1) {
                    RecyclerView.LayoutManager layoutManager = searchFragment.rvSearchMovieListGrid.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        linearLayoutManager = (LinearLayoutManager) layoutManager;
                    }
                    if (linearLayoutManager != null) {
                        linearLayoutManager.scrollToPositionWithOffset(searchFragment.getViewModel().getScrollPosition(), searchFragment.getViewModel().getScrollOffset());
                    }
                    searchFragment.getViewModel().setScrollPosition(-1);
                    searchFragment.getViewModel().setScrollOffset(0);
                    return;
                }
            } else {
                searchFragment.clearSearch();
            }
        }
    }
}
