/*
 * Binds a fixed list of More menu rows to a RecyclerView: each row inflates one layout, shows the
 * row's name, and a tap passes that row to the callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R

/** The rows of the More menu; a tap hands the row to [onItemClicked]. */
class MoreMenuAdapter(
    private val menuItems: List<MenuItems>,
    private val onItemClicked: (MenuItems) -> Unit
) : RecyclerView.Adapter<MoreMenuAdapter.MenuHolder>() {

    class MenuHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name: TextView = itemView.findViewById(R.id.tv_menu_item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuHolder =
        MenuHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_more_menu, parent, false))

    override fun onBindViewHolder(holder: MenuHolder, position: Int) {
        val item = menuItems[position]
        holder.name.text = item.itemName
        // The listener is set again on every bind, so a recycled view reports the row it now
        // shows.
        holder.itemView.setOnClickListener { onItemClicked(item) }
    }

    override fun getItemCount(): Int = menuItems.size
}
