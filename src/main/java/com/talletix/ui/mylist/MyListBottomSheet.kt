/*
 * Bottom-sheet menu for one list item. newInstance packs a menu resource, title, progress label
 * and watchlist flag into the arguments. onCreateView inflates that menu, drops whichever
 * watchlist action doesn't apply, and lists the rest in a RecyclerView; a tap passes the item id
 * to onItemSelected and dismisses the sheet. onStart records the focused view and opens the sheet
 * fully expanded, and onDismiss gives focus back to that view. onItemSelected is not in the
 * arguments, so callers set it after newInstance and it lives only on this instance.
 */
package com.talletix.ui.mylist

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talletix.R
import dagger.android.support.AndroidSupportInjection

class MyListBottomSheet : BottomSheetDialogFragment() {
    /**
     * Receives the tapped menu item's id. It gets -1 only when the row has no holder, and the
     * shown code never adds such a row.
     */
    var onItemSelected: ((Int) -> Unit)? = null
        set(value) {
            field = value
        }
    /**
     * Captured in onStart so that focus can go back to it once the sheet is dismissed.
     */
    private var anchorView: View? = null

    override fun onAttach(context: Context) {
        // dagger.android expects injection before super.onAttach.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        var title: String? = null
        var menuId: Int? = null
        var timeLabel: String? = null
        // Defaults to true, so without arguments the remove-from-watchlist action is kept and the
        // add action is dropped.
        var onWatchlist = true
        arguments?.let {
            // getInt returns 0 for a missing key, so menuId is non-null whenever arguments exist.
            menuId = it.getInt("menuId")
            title = it.getString("title")
            timeLabel = it.getString("timeLabel")
            onWatchlist = it.getBoolean("onWatchlist", true)
        }

        val v =  inflater.inflate(R.layout.modal_bottom_sheet_content, container, false)
        v.findViewById<ImageView>(R.id.close_button).setOnClickListener {
            this.dismiss()
        }

        val timeLabelView = v.findViewById<TextView>(R.id.time_label)
        // A null or empty label hides the view.
        if (!timeLabel.isNullOrEmpty()) {
            timeLabelView.text = timeLabel
            timeLabelView.visibility = View.VISIBLE
        }
        else {
            timeLabelView.visibility = View.GONE
        }

        val titleView = v.findViewById<TextView>(R.id.title)
        // Only null hides the title, so an empty title still leaves the view visible.
        if (title != null) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        }
        else {
            titleView.visibility = View.GONE
        }


        if (menuId != null) {
            val recyclerView = v.findViewById<RecyclerView>(R.id.my_list_menu_items)
            recyclerView.layoutManager = LinearLayoutManager(context)

            val menu = MenuBuilder(requireContext())
            val menuInflater = requireActivity().menuInflater
            // Inflating into a standalone MenuBuilder yields each item's id, title and icon
            // without attaching the menu to any bar.
            menuInflater.inflate(menuId!!.toInt(), menu)
            val menuItems = arrayListOf<MenuItemHolder?>()
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                // With onWatchlist false, the remove-from-watchlist item is skipped; with true,
                // the add-to-watchlist item is skipped. All other items always pass.
                if ((item.itemId == R.id.continue_watching_bottom_sheet_remove_from_watchlist_menu_item && !onWatchlist)
                        || (item.itemId == R.id.watchlist_bottom_sheet_add_to_watchlist_item && onWatchlist))
                    continue
                menuItems.add(MenuItemHolder(item.itemId, item.title.toString(), item.icon))
            }
            // The callback runs before dismiss, while the sheet is still attached.
            val onItemClick: (Int?) -> Unit = { menuItemId ->
                this.onItemSelected?.invoke(menuItemId ?: -1)
                this.dismiss()
            }
            recyclerView.adapter = MenuAdapter(menuItems, onItemClick)
        }
        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // anchorView is null if nothing had focus when the sheet started.
        this.anchorView?.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        val focused = activity?.window?.decorView?.findFocus()
        anchorView = focused
        val dialog = dialog
        // design_bottom_sheet is Material's container for the sheet content. If it isn't found,
        // the sheet keeps its default behaviour.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                as? FrameLayout
        if (bottomSheet != null) {
            val behavior = BottomSheetBehavior.from<View>(bottomSheet)
            // Opens fully expanded, and skipCollapsed makes a hide skip the collapsed stop, so
            // dragging down dismisses the sheet.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.peekHeight = resources.getDimensionPixelSize(R.dimen.my_list_modal_peek_height)
        }
    }

    companion object {
        fun newInstance(menuId: Int, title: String?, timeLabel: String?, onWatchlist: Boolean) =
            MyListBottomSheet().apply {
                arguments = Bundle().apply {
                    putInt("menuId", menuId)
                    putString("title", title)
                    putString("timeLabel", timeLabel)
                    putBoolean("onWatchlist", onWatchlist)
                }
            }
    }

    /**
     * The icon is nullable because a menu item may have none.
     */
    data class MenuItemHolder (val id: Int, val title: String, val icon: Drawable?)

    class MenuViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val iconView = itemView.findViewById<ImageView>(R.id.menu_item_icon)
        val titleView = itemView.findViewById<TextView>(R.id.menu_item_title)
    }


    class MenuAdapter(private val items: ArrayList<MenuItemHolder?>, private val onItemClick: (Int?) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            return items.size
        }

        //bind each holder
        override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            // Every holder comes from onCreateViewHolder, which only creates MenuViewHolder, so
            // this cast holds.
            val holder : MenuViewHolder = viewHolder as MenuViewHolder
            val item = items[position]
            holder.titleView.text = item?.title
            holder.iconView.setImageDrawable(item?.icon)
            // The listener is set again on each bind, so a recycled row reports its current item's
            // id.
            holder.itemView.setOnClickListener { _ ->
                onItemClick.invoke(item?.id)
            }
        }

        //create each holder
        override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder {
            // Every row uses the same layout. It is inflated with attachToRoot false because
            // RecyclerView attaches the view itself.
            val holder = MenuViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.bottom_sheet_list_item, viewGroup, false))
            return holder
        }
    }
}
