/*
 * Shows a bottom-sheet dialog that lists the items of a menu resource, with an optional title and
 * remaining-viewing-window label taken from the fragment arguments. onCreateView inflates the menu
 * and drops whichever add or remove watchlist action contradicts the onWatchlist flag. It passes
 * the remaining items to MenuAdapter, which binds each row through MenuViewHolder. Tapping a row
 * calls onItemSelected with the item id and then dismisses the sheet. onStart records the focused
 * view and onDismiss requests focus on it again, so focus goes back to where it was once the sheet
 * closes.
 */
package unnamed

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
import java.util.ArrayList

class BottomSheetMenuFragment : BottomSheetDialogFragment() {

    /**
     * Receives the tapped item's id; when it is null, a tap only dismisses the sheet.
     */
    var onItemSelected: UnaryFunction<in Int, Unit>? = null
    /**
     * Captured in onStart and refocused in onDismiss; it stays null if no view held focus.
     */
    var previouslyFocusedView: View? = null

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Every argument is optional: without arguments menuResId and title are null, and
        // onWatchlist defaults to true, which hides the add-to-watchlist item.
        val menuResId = arguments?.getInt(ARG_MENU_ID)
        val title = arguments?.getString(ARG_TITLE)
        val remainingViewingWindow = arguments?.getString(ARG_REMAINING_VIEWING_WINDOW)
        val onWatchlist = arguments?.getBoolean(ARG_ON_WATCHLIST, true) ?: true

        val view = inflater.inflate(R.layout.mylist_bottom_sheet, container, false)

        val closeButton = view.findViewById<ImageView>(R.id.img_sheet_close)
        closeButton.setOnClickListener { dismiss() }

        val remainingLabel = view.findViewById<TextView>(R.id.tv_sheet_remaining_viewing_window)
        // A null or empty label hides the view instead of leaving a blank line.
        if (remainingViewingWindow.isNullOrEmpty()) {
            remainingLabel.visibility = View.GONE
        } else {
            remainingLabel.text = remainingViewingWindow
            remainingLabel.visibility = View.VISIBLE
        }

        val titleView = view.findViewById<TextView>(R.id.tv_sheet_title)
        // Unlike the label above, an empty but non-null title is still shown.
        if (title != null) {
            titleView.text = title
            titleView.visibility = View.VISIBLE
        } else {
            titleView.visibility = View.GONE
        }

        // Without a menu id the RecyclerView gets no layout manager or adapter and shows no rows.
        if (menuResId != null) {
            val recyclerView = view.findViewById<RecyclerView>(R.id.rv_menu_items)
            recyclerView.layoutManager = LinearLayoutManager(getContext())

            // The MenuBuilder acts as an off-screen menu, so the resource can be inflated with the
            // activity's menu inflater and then read back one item at a time.
            val popupMenu = MenuBuilder(requireContext())
            requireActivity().menuInflater.inflate(menuResId, popupMenu)
            val menuItems = ArrayList<MenuItemHolder>()

            for (i in 0 until popupMenu.f.size) {
                val menuItem = popupMenu.getItem(i)

                // Skip watchlist menu items based on current state
                if (menuItem.itemId == R.id.action_remove_watchlist && !onWatchlist) continue
                if (menuItem.itemId == R.id.action_add_watchlist && onWatchlist) continue

                menuItems.add(MenuItemHolder(menuItem.itemId, menuItem.title.toString(), menuItem.icon))
            }

            // dismiss runs after the callback, so the callback runs while the sheet is still
            // showing.
            val menuAdapter = MenuAdapter(menuItems) { item ->
                onItemSelected?.invoke(item.id)
                dismiss()
            }
            recyclerView.adapter = menuAdapter
        }

        return view
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Restore focus to previously focused view
        previouslyFocusedView?.requestFocus()
    }

    override fun onStart() {
        super.onStart()

        // Store currently focused view
        previouslyFocusedView = activity?.window?.decorView?.findFocus()

        val dialog = dialog
        if (dialog != null) {
            // The cast is optional, so a missing design_bottom_sheet view skips the behavior setup
            // instead of throwing.
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet) as? FrameLayout
            bottomSheet?.let {
                val behavior = BottomSheetBehavior.from(it)

                behavior.L(3)
                behavior.N = true

                val maxWidth = resources.getDimensionPixelSize(R.dimen.mylist_bottomsheet_maxwidth)
                behavior.o = maxWidth
            }
        }
    }

    data class MenuItemHolder(val id: Int, val title: String, val icon: Drawable?)

    class MenuAdapter(
        val menuItems: ArrayList<MenuItemHolder>,
        val clickListener: (MenuItemHolder) -> Unit
    ) : RecyclerView.Adapter<MenuViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.mylist_bottomsheet_item, parent, false)
            return MenuViewHolder(view)
        }

        override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
            val item = menuItems[position]
            holder.titleView.text = item.title
            holder.iconView.setImageDrawable(item.icon)
            // Each bind sets a new listener, so a recycled row always reports the item it
            // currently shows.
            holder.itemView.setOnClickListener { clickListener(item) }
        }

        override fun getItemCount() = menuItems.size
    }

    class MenuViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val iconView: ImageView = itemView.findViewById(R.id.img_icon)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
    }

    companion object {
        private const val ARG_MENU_ID = "menuId"
        private const val ARG_TITLE = "title"
        /**
         * The label is stored under the key "timeLabel", not under a key matching the constant's
         * name.
         */
        private const val ARG_REMAINING_VIEWING_WINDOW = "timeLabel"
        private const val ARG_ON_WATCHLIST = "onWatchlist"
    }
}
