/*
 * Click handler that passes a list item's id to its holder's click listener, boxing the int id
 * into an Integer for invoke.
 */
package unnamed;

import android.view.View;

public final class ItemClickListener2 implements View.OnClickListener {
    public final ItemListAdapter.Holder holder;
    public final ItemListAdapter.Item item;

    public ItemClickListener2(ItemListAdapter.Holder holder, ItemListAdapter.Item item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.holder.clickListener.invoke(Integer.valueOf(this.item.itemId));
    }
}
