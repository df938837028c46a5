package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.TalletixApplication
import com.talletix.R

/**
 * Our RecyclerView's Adapter
 */
class FilterAdapter(
    val context: Context,
    val showCounts: Boolean,
    val description: String,
    val filters: List<FilterItem>,
    val selectedFilters: List<FilterItem>,
    val onFilterClick: UnaryFunction<in FilterItem, Unit>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type for ordinary filter rows; the expander row uses 0, and onCreateViewHolder treats
     * any type other than this one as the expander.
     */
    val filterViewType = 1
    /**
     * Size limit for the collapsed list. Since the expander takes the last slot, a collapsed list
     * shows one filter fewer than this number.
     */
    val collapsedCount = 6
    /**
     * Only the expander's click handler flips this. It matters only when there are more than
     * collapsedCount filters.
     */
    var isCollapsed = true

    /**
     * These labels are read once, when the adapter is built, from the application context rather
     * than the constructor's context. They feed the TalkBack descriptions built in
     * onBindViewHolder.
     */
    val appliedLabel =
        TalletixApplication.Accessors.getAppContext().getString(R.string.applied)
    val optionLabel =
        TalletixApplication.Accessors.getAppContext().getString(R.string.button)
    val removeLabel =
        TalletixApplication.Accessors.getAppContext().getString(R.string.remove)

    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root = itemView
        val filterLayout: LinearLayout = itemView.findViewById(R.id.ll_filter)
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val countView: TextView = itemView.findViewById(R.id.tv_count)
        val searchIcon: ImageView = itemView.findViewById(R.id.img_search)
        val cancelIcon: ImageView = itemView.findViewById(R.id.img_cancel)
        val typeIcon: ImageView = itemView.findViewById(R.id.img_icon)
        // The default text colors and icon filter are saved when the holder is inflated, before
        // any binding changes them, so an unselected row can get them back after a selected row's
        // view is recycled for it.
        val defaultNameColors = nameView.textColors
        val defaultCountColors = countView.textColors
        val defaultIconFilter = typeIcon.colorFilter
    }

    /**
     * Holds the last row, which toggles between collapsed and expanded. It reuses the ll_filter,
     * img_icon and tv_name IDs inside the expander layout.
     */
    inner class ExpanderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val root = itemView
        val filterLayout: LinearLayout = itemView.findViewById(R.id.ll_filter)
        val iconView: ImageView = itemView.findViewById(R.id.img_icon)
        val labelView: TextView = itemView.findViewById(R.id.tv_name)
    }

    /**
     * The number of items, either the number of filters or the filter limit if we're collapsed
     */
    override fun getItemCount(): Int {
        // Take 10 filters: collapsed gives 6 rows (filters 0 to 4, then the expander at 5), and
        // expanded gives 11 rows (filters 0 to 9, then the expander at 10). With 6 or fewer
        // filters every filter is shown and there is no expander row.
        return if (filters.size > collapsedCount) {
            if (isCollapsed) {
                collapsedCount
            } else {
                filters.size + 1
            }
        } else {
            filters.size
        }
    }

    /**
     * The last item in the list is the "Expander" so we need to handle the view type differently
     */
    override fun getItemViewType(position: Int): Int {
        // Last item in list?
        return if (filters.size > collapsedCount) {
            // Reads itemCount, so the last position is found again each time isCollapsed changes.
            if (position >= (itemCount - 1)) {
                0
            } else {
                filterViewType
            }
        } else {
            filterViewType
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    /**
     * Must mirror getItemViewType exactly. The casts below assume the holder type matches the
     * branch, or they throw ClassCastException.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        if (filters.size > collapsedCount) {
            if (position >= (itemCount - 1)) {

                // this is the "Expander" holder, so instead of displaying the filter, we expand the RV on click
                val expanderViewHolder = viewHolder as ExpanderViewHolder

                // Set the icon and label depending on if we're collapsed
                expanderViewHolder.iconView.setImageDrawable(
                    DrawableUtils.getDrawable(
                        context,
                        if (isCollapsed) R.drawable.ic_plus else R.drawable.ic_minus
                    )
                )

                // Collapsed shows the plus icon and "more"; expanded shows the minus icon and
                // "less".
                expanderViewHolder.labelView.text =
                    context.getString(if (isCollapsed) R.string.more else R.string.less)

                // The caller's description is added only while collapsed. When expanded, an empty
                // string leaves two spaces between the label and optionLabel.
                expanderViewHolder.labelView.contentDescription = "${expanderViewHolder.labelView.text} ${
                    if (isCollapsed) {
                        description
                    } else {
                        ""
                    }
                } $optionLabel"

                // Clicking on the "Expanded" text
                expanderViewHolder.filterLayout.setOnClickListener { v ->
                    isCollapsed = !isCollapsed
                    // A full refresh is needed because getItemCount changes, and the expander
                    // moves to a new position, when isCollapsed flips.
                    notifyDataSetChanged()
                }

                // Returns early so the filter binding below never runs on an expander holder.
                return
            }
        }

        // Setup our filter item view
        val filterViewHolder = viewHolder as FilterViewHolder
        // Inside this code path, position is always below the number of filters, because the
        // expander occupies the only extra slot.
        val filter = filters[position]

        // Is this filter selected?
        val isSelected = selectedFilters.firstOrNull { it.identifier == filter.identifier } != null

        // change the background if selected
        filterViewHolder.filterLayout
            .background = DrawableUtils.getDrawable(
            context, if (isSelected) {
                // A filter counts as selected when any entry in selectedFilters has the same
                // identifier, not when it is the same object.
                R.drawable.search_filter_bg_selected
            } else {
                R.drawable.search_filter_bg
            }
        )

        // Set label
        filterViewHolder.nameView.text = filter.filter.name
        // Visibilities are reset on every bind, because the when block below hides views for some
        // types and recycled holders would keep those changes.
        filterViewHolder.nameView.visibility = View.VISIBLE

        // the count is hidden for removable filters and for the sort filter
        val countNeedToHidden = showCounts || filter.filterType == FilterType.sortType

        // (If it's not visible we won't populate the content but let's make sure the content AND DESCRIPTION
        // are clean in case of recycling)
        filterViewHolder.countView.visibility =
            if (countNeedToHidden) View.GONE else View.VISIBLE

        // Both strings are empty when the count is hidden, so a recycled row keeps no stale count
        // text or description.
        val countContent = if (!countNeedToHidden) {
            CountFormatter.formatCount(filter.filter.count, true)
        } else ""

        val countContentDesc = if (!countNeedToHidden) {
            CountFormatter.formatCount(filter.filter.count, false)
        } else ""

        filterViewHolder.countView.text = countContent

        // Clears compound drawables and the search icon for every row; nothing in this method sets
        // them again.
        filterViewHolder.nameView.setCompoundDrawables(null, null, null, null)

        filterViewHolder.searchIcon.visibility = View.GONE
        // The cancel icon first follows showCounts. The sortType branch below may hide it again,
        // which affects the description built after it.
        filterViewHolder.cancelIcon.visibility = if (showCounts) View.VISIBLE else View.GONE

        // Hide/Show optional icons
        when (filter.filterType) {
            // Caption and audio_desc rows show only their type icon, with name and count hidden.
            FilterType.caption -> {
                filterViewHolder.nameView.visibility = View.GONE
                filterViewHolder.countView.visibility = View.GONE
                filterViewHolder.typeIcon.visibility = View.VISIBLE
                filterViewHolder.typeIcon
                    .setImageDrawable(
                        context.resources.getDrawable(R.drawable.ic_closed_captions, context.theme)
                    )
            }
            // Sort rows keep their name but show no count and no cancel icon, even when showCounts
            // is true.
            FilterType.sortType -> {
                filterViewHolder.countView.visibility = View.GONE
                filterViewHolder.cancelIcon.visibility = View.GONE
                filterViewHolder.typeIcon.visibility = View.VISIBLE
                filterViewHolder.typeIcon
                    .setImageDrawable(
                        context.resources.getDrawable(R.drawable.ic_sort, context.theme)
                    )
            }
            FilterType.audio_desc -> {
                filterViewHolder.nameView.visibility = View.GONE
                filterViewHolder.countView.visibility = View.GONE
                filterViewHolder.typeIcon.visibility = View.VISIBLE
                filterViewHolder.typeIcon
                    .setImageDrawable(
                        context.resources.getDrawable(R.drawable.ic_audio_description, context.theme)
                    )
            }
            else -> {
                // Any other filter type hides the type icon, which may be visible from an earlier
                // bind.
                filterViewHolder.typeIcon.visibility = View.GONE
            }
        }

        // If it's selected, setup the appropriate color scheme
        if (isSelected) {
            // Selected rows use black text and a black tint on the type icon.
            filterViewHolder.nameView.setTextColor(Color.BLACK)
            filterViewHolder.countView.setTextColor(Color.BLACK)
            filterViewHolder.typeIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
        } else {
            // Restores the colors saved at inflation.
            filterViewHolder.nameView.setTextColor(filterViewHolder.defaultNameColors)
            filterViewHolder.countView.setTextColor(filterViewHolder.defaultCountColors)
            filterViewHolder.typeIcon.colorFilter = filterViewHolder.defaultIconFilter
        }

        // Computed after the when block so that the sortType branch's hiding of the cancel icon is
        // taken into account. "Applied" is spoken only for selected rows without a cancel icon;
        // "remove" is spoken whenever the cancel icon is visible.
        val selectedMessage = if (isSelected && (filterViewHolder.cancelIcon.visibility == View.GONE)) {
            appliedLabel
        } else ""
        val removeMusic = if (filterViewHolder.cancelIcon.visibility == View.VISIBLE) {
            removeLabel
        } else ""

        // Set click handler
        filterViewHolder.filterLayout.contentDescription = "${filter.talkBackName}. $countContentDesc. $selectedMessage. $removeMusic. $optionLabel."
        // Empty parts still keep their ". " separators in the description. A click only reports
        // the filter to the caller; the adapter changes no selection state itself.
        filterViewHolder.filterLayout.setOnClickListener { v ->

            // Client callback
            onFilterClick.run(filter)
        }
    }

    /**
     * Any view type other than filterViewType inflates the expander layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == filterViewType) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_filter_item, parent, false)
            FilterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.search_filter_expander, parent, false)
            ExpanderViewHolder(view)
        }
    }
}
