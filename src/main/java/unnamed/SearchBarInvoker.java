/*
 * Function0 whose type picks the action. Type 0 calls onSearchQueryChanged on the search-bar
 * fragment and returns Unit. Any other type returns a TextPattern built from the filter's
 * secondaryPattern, or null when that pattern is null.
 */
package unnamed;

import com.talletix.ui.onboarding.pl.FindPLSearchBarFragment;

public final class SearchBarInvoker implements Function0 {
    public final int type;
    public final Object target;

    public SearchBarInvoker(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((FindPLSearchBarFragment) obj).onSearchQueryChanged();
                return Unit.INSTANCE;
            default:
                String str = ((ContentFilter) obj).secondaryPattern;
                if (str != null) {
                    return new TextPattern(str);
                }
                return null;
        }
    }
}
