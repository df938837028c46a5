/*
 * Checks the Search tab's result grid, its empty state, the term shortcuts and the filter sheet.
 * Each test opens a signed-in activity on the Search tab through Tabs.open in the @Before method.
 * Input is typed into et_search, and counts and labels are read after StartApp.settle. The
 * expected counts depend on the catalogue loaded into the KAPI stub server, with pages of 20
 * videos.
 */
package com.talletix.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;
import androidx.recyclerview.widget.RecyclerView;
import com.talletix.KapiStubRule;
import com.talletix.R;
import com.talletix.RootTabbarActivity;
import com.talletix.StartApp;
import com.talletix.ui.search.SearchFilterBottomSheet;
import com.talletix.ui.search.SearchFragment;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Search tab of a signed-in start against the KAPI stand-in (catalogue: 34 videos). */
@RunWith(RobolectricTestRunner.class)
public class SearchTabTest {
    @Rule
    public final KapiStubRule kapi = new KapiStubRule();
    private RootTabbarActivity activity;

    @Before
    public void openSearchTab() throws Exception {
        // Every test starts on the Search tab of a freshly launched, signed-in activity.
        activity = Tabs.open(R.id.search);
    }

    private RecyclerView grid() {
        return activity.findViewById(R.id.rv_search_movie_list_grid);
    }

    private void type(String text) {
        ((EditText) activity.findViewById(R.id.et_search)).setText(text);
        // setText fires the field's text watchers, and settling lets the search finish before the
        // grid is read.
        StartApp.settle();
    }

    private String resultsText() {
        // tv_results shows either a count such as "1 video" or the "Most popular" heading.
        return ((TextView) activity.findViewById(R.id.tv_results)).getText().toString();
    }

    @Test
    public void queryShowsMatchingVideosInTheGrid() {
        type("river");
        assertEquals(1, grid().getAdapter().getItemCount());
        assertTrue(StartApp.texts(grid()).contains("River Lights"));
        // A single match uses the singular "video".
        assertEquals("1 video", resultsText());
    }

    @Test
    public void emptyQueryPagesThePopularListAndNoResultShowsItsEmptyState() {
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        assertEquals("Most popular", resultsText());
        assertFalse("no empty state for the default list", Tabs.shown(root, R.id.tv_no_results));
        // With no query the grid holds the first page of the popular list, 20 of the 34 videos.
        assertEquals(20, grid().getAdapter().getItemCount());
        Tabs.scrollToEnd(grid());
        // Scrolling to the end loads the remaining 14, for 34 in all.
        assertEquals(34, grid().getAdapter().getItemCount());

        type("zzz");
        // The empty state appears only once a query returns nothing, never for the default list.
        assertTrue(Tabs.shown(root, R.id.tv_no_results));
        assertEquals("No results for \"zzz\"", ((TextView) activity.findViewById(R.id.tv_no_results)).getText().toString());
        // With no results, the grid goes back to its first popular page of 20 instead of emptying.
        assertEquals("the popular list stands in", 20, grid().getAdapter().getItemCount());
    }

    @Test
    public void tappingATermWithShelvesOpensItsShelfPage() {
        // "ma" matches terms as well as titles, so the term grid appears and includes Drama.
        type("ma");
        RecyclerView terms = activity.findViewById(R.id.rv_term_grid);
        assertTrue(Tabs.shown((ViewGroup) activity.getWindow().getDecorView(), R.id.rv_term_grid));
        Tabs.row(terms, "Drama").findViewById(R.id.textViewName).performClick();
        StartApp.settle();
        assertEquals("navigation_category_shelf", Tabs.destination(activity));
    }

    @Test
    public void tappingAResultOpensItsDetail() {
        type("river");
        // The tap goes to gridListItem inside the row, which is the view that opens the detail
        // screen.
        Tabs.row(grid(), "River Lights").findViewById(R.id.gridListItem).performClick();
        StartApp.settle();
        assertEquals("navigation_movie_detail", Tabs.destination(activity));
    }

    @Test
    public void filterSheetFiltersSortsAndClearsAll() {
        activity.findViewById(R.id.btn_filter).performClick();
        StartApp.settle();
        // The sheet is a child of the Search screen fragment once the filter button's click has
        // settled.
        SearchFilterBottomSheet sheet = Tabs.child(Tabs.screen(activity), SearchFilterBottomSheet.class);
        ViewGroup view = (ViewGroup) sheet.requireView();

        Tabs.row(view.findViewById(R.id.rv_languages), "French").findViewById(R.id.llFilter).performClick();
        StartApp.settle();
        // Choosing French narrows the results to 11 videos.
        assertEquals("11 videos", resultsText());

        view.findViewById(R.id.tv_clear_filters).performClick();
        StartApp.settle();
        assertEquals(20, grid().getAdapter().getItemCount());
        // Clearing the filters restores both the first popular page and its heading.
        assertEquals("Most popular", resultsText());

        ToggleButton captions = view.findViewById(R.id.toggle_closed_captions);
        captions.performClick();
        StartApp.settle();
        // The closed-captions toggle on its own gives 22 videos.
        assertEquals("22 videos", resultsText());

        ToggleButton audioDescription = view.findViewById(R.id.toggle_audio_desc);
        // With captions still on, the audio-description toggle must be shown and enabled before it
        // is clicked.
        assertTrue(audioDescription.isShown() && audioDescription.isEnabled());
        audioDescription.performClick();
        StartApp.settle();
        // Captions and audio description together leave 2 videos.
        assertEquals("2 videos", resultsText());

        Tabs.row(view.findViewById(R.id.rv_sort_types), "Title Z to A").findViewById(R.id.llFilter).performClick();
        StartApp.settle();
        // Sorting Title Z to A puts The Quiet Orchard first among the 2 filtered videos.
        assertEquals("The Quiet Orchard", StartApp.texts(grid().getChildAt(0)).get(0));

        view.findViewById(R.id.tv_clear_filters).performClick();
        StartApp.settle();
        // Clear all must also uncheck both toggles, not only reset the result list.
        assertFalse("clear all unchecks the toggles", captions.isChecked() || audioDescription.isChecked());
        assertEquals(20, grid().getAdapter().getItemCount());
    }
}
