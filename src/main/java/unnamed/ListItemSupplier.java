package unnamed;

import java.util.List;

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
