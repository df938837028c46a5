/*
 * Deferred lookup of one CategoryNode child: each invoke reads the child at the stored index,
 * throws NullPointerException if it is null, and casts it to ListItem.
 */
package unnamed;

public final class IndexedItemProvider implements Function0 {
    public final CategoryNode component;
    public final int index;

    public IndexedItemProvider(CategoryNode component, int index) {
        this.component = component;
        this.index = index;
    }

    @Override
    public Object invoke() {
        int idx = this.index;
        Object item = this.component.getChildren().get(idx);
        item.getClass();
        return (ListItem) item;
    }
}
