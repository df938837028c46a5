/*
 * Returns the ListItem at a fixed index of a list captured at construction. The list is read on
 * each invoke, so later changes to it are seen, and an out-of-range index only fails when invoke
 * runs.
 */
package unnamed;

import com.talletix.ui.onboarding.pl.ListItem;
import java.util.List;
import kotlin.jvm.functions.Function0;

public final class ListItemSupplier implements Function0 {

    public final int index;

    public final List items;

    public ListItemSupplier(int i, List list) {
        this.index = i;
        this.items = list;
    }

    @Override
    public final Object invoke() {
        return (ListItem) this.items.get(this.index);
    }
}
