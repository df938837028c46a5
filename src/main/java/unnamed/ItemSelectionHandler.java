/*
 * Handles a selected item by setting the shared completion flag and taking the slice of items from
 * the shared index up to and including the selection. It then moves that index past the slice and
 * passes the slice to the presenter.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class ItemSelectionHandler implements UnaryFunction {
    public final BooleanHolder completionFlag;
    public final ArrayList items;
    public final IntValue indexHolder;
    public final SelectionPresenter presenter;
    public final Bundle extras;

    public ItemSelectionHandler(BooleanHolder completionFlag, ArrayList items, IntValue indexHolder, SelectionPresenter presenter, Bundle extras) {
        this.completionFlag = completionFlag;
        this.items = items;
        this.indexHolder = indexHolder;
        this.presenter = presenter;
        this.extras = extras;
    }

    @Override
    public final Object invoke(Object selected) {
        SelectableItem firstSelected = (SelectableItem) selected;
        this.completionFlag.value = true;
        int index = this.items.indexOf(firstSelected);
        List selection;
        // For example, if indexHolder is 2 and the item sits at index 4, the slice covers indices
        // 2 to 4 and indexHolder becomes 5. An item not in the list gives the empty list and
        // leaves indexHolder unchanged.
        if (index != -1) {
            int start = this.indexHolder.value;
            int end = index + 1;
            // subList returns a view backed by items. If the item lies before indexHolder, start
            // exceeds end and subList throws.
            selection = this.items.subList(start, end);
            this.indexHolder.value = end;
        } else {
            selection = EmptyListHolder.INSTANCE;
        }
        MediaTarget target = firstSelected.media;
        this.presenter.onItemsSelected(target, this.extras, firstSelected, selection);
        return UnitValue.INSTANCE;
    }
}
