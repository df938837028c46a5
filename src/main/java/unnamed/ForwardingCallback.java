/*
 * Single-argument callback whose behaviour is picked by kind. Kind 0 reports an error event on the
 * reporter's executor. Kind 1 tests whether a suggestion list position uses the sliding-section
 * layout. Any other kind handles a tapped video in search by hiding the keyboard and passing its
 * id to the view model's onPageChanged callback. The constructor takes target before kind.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.talletix.ui.onboarding.pl.FindPLSearchBarFragment;
import com.talletix.ui.search.SearchFragment;

public final class ForwardingCallback implements UnaryCallback {
    public final int kind;
    public final Object target;

    public ForwardingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                EventReporter reporter = (EventReporter) target;
                ErrorEvent errorEvent = (ErrorEvent) obj;
                // This getClass() call and the later ones only force a NullPointerException on a
                // null value.
                errorEvent.getClass();
                reporter.getExecutor().execute(new DispatchTask(2, reporter, errorEvent));
                return UnitResult.INSTANCE;
            case 1:
                FindPLSearchBarFragment findPLSearchBarFragment = (FindPLSearchBarFragment) target;
                int intValue = ((Integer) obj).intValue();
                RecyclerView.Adapter adapter = findPLSearchBarFragment.getRvSuggestionResults().getAdapter();
                adapter.getClass();
                // The adapter's view types are layout ids. Example: a position whose view type is
                // the onboarding_search_sliding_section layout returns true.
                return Boolean.valueOf(adapter.getItemViewType(intValue) == com.talletix.R.layout.onboarding_search_sliding_section);
            // Any kind other than 0 or 1 lands here.
            default:
                SearchFragment searchFragment = (SearchFragment) target;
                VideoItem2 videoItem2 = (VideoItem2) obj;
                videoItem2.getClass();
                searchFragment.hideKeyboard();
                SearchViewModel viewModel = searchFragment.getViewModel();
                int videoId = videoItem2.getVideoId();
                UnaryCallback<Integer, UnitResult> callback = viewModel.onPageChanged;
                callback.getClass();
                callback.invoke(Integer.valueOf(videoId));
                return UnitResult.INSTANCE;
        }
    }
}
