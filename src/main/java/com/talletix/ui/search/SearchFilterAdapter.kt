/*
 * Shows one search filter section as RecyclerView chips, marking a chip selected when its
 * identifier appears in selectedFilters and passing taps to onFilterSelected. A section with more
 * than six filters starts collapsed, and the last collapsed slot is an expander row. Tapping the
 * expander toggles collapsed and rebinds, after which every filter plus the expander is shown.
 * getItemCount, getItemViewType and onBindViewHolder must agree on where the expander sits, and
 * onCreateViewHolder picks the layout from the view type.
 */
package com.talletix.ui.search

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.models.FilterType
import com.talletix.models.SearchFilter
import com.talletix.utils.NumberFormatHelper

class SearchFilterAdapter(
    private val context: Context,
    private val showRemove: Boolean,
    private val sectionTitle: String,
    private val filters: List<SearchFilter>,
    private val selectedFilters: List<SearchFilter>,
    private val onFilterSelected: (filter: SearchFilter) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only matters when there are more filters than maxVisibleCount; it starts true and is flipped
     * only by the expander row.
     */
    private var collapsed: Boolean = true
    /**
     * Collapsed row count including the expander, so a collapsed long section shows five filters;
     * a section with exactly six shows all six and no expander.
     */
    private val maxVisibleCount = 6
    /**
     * View type for filter chips; the expander uses 0, which onCreateViewHolder handles as any
     * type other than this one.
     */
    private val filterViewType = 1
    private val selectedLabel = TalletixApplication.Accessors.getAppContext().getString(R.string.GlobalSearch_TalkBack_Filter_Selected)
    private val footerLabel = TalletixApplication.Accessors.getAppContext().getString(R.string.GlobalSearch_TalkBack_Filter_ShowAll)
    private val clearLabel = TalletixApplication.Accessors.getAppContext().getString(R.string.Global_TalkBack_Filter_Clear)

    /**
     * Example: 10 filters give 6 rows collapsed and 11 expanded; 4 filters give 4 rows with no
     * expander.
     */
    override fun getItemCount(): Int {
        return if (filters.size > maxVisibleCount) {
            if (collapsed) {
                maxVisibleCount
            } else {
                filters.size + 1
            }
        } else {
            filters.size
        }
    }


    override fun getItemViewType(position: Int): Int {
        if (filters.size > maxVisibleCount) {
            if (position >= itemCount - 1) {
                return 0
            }
        }
        return filterViewType
    }


    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Mirrors getItemViewType, so the casts below match the holder that onCreateViewHolder
        // built for this position.
        if (filters.size > maxVisibleCount && position >= itemCount - 1) {
            val expanderHolder = holder as SearchFilterExpanderViewHolder
            expanderHolder.imgIcon.setImageDrawable(
                AppCompatResources.getDrawable(
                    context,
                    if (collapsed) R.drawable.ic_chevron_double_down else R.drawable.ic_chevron_double_up
                )
            )
            expanderHolder.tvName.text = context.getString(
                if (collapsed) R.string.GlobalSearch_SectionMoreLabel else R.string.GlobalSearch_SectionCloseLabel
            )

            // When collapsed, the spoken label includes the section title; when expanded, it
            // leaves the title out.
            expanderHolder.tvName.contentDescription = "${expanderHolder.tvName.text} ${if(collapsed) sectionTitle else ""} $footerLabel"
            expanderHolder.llFilter.setOnClickListener {
                collapsed = !collapsed
                // A full refresh is needed because both the item count and the expander's position
                // change.
                notifyDataSetChanged()
            }


        } else {
            val filterHolder = holder as SearchFilterViewHolder
            val filter = filters[position]

            // Selection is matched by identifier, so a separate filter object with the same
            // identifier still shows as selected.
            val selectedFilter = selectedFilters.find { f -> f.identifier == filter.identifier }
            val isSelected = selectedFilter != null

            filterHolder.llFilter.background = AppCompatResources.getDrawable(context, if (isSelected) R.drawable.studio_selector_checked else R.drawable.studio_selector_unchecked)
            filterHolder.tvName.text = filter.filter.name
            // Counts are hidden on removable chips and on sort filters, and the count text is then
            // empty, so TalkBack reads nothing for it.
            val hideCount = showRemove || filter.filterType === FilterType.sortType
            filterHolder.tvCount.visibility = if(hideCount) View.GONE else View.VISIBLE
            // The same count is formatted twice: the result with the true flag is displayed, and
            // the result with the false flag goes into the TalkBack description.
            val filterCount = if(hideCount) "" else  NumberFormatHelper.formatCompactCount(filter.filter?.count ?: 0,true)
            val rawFilterCount = if(hideCount) "" else  NumberFormatHelper.formatCompactCount(filter.filter?.count ?: 0,false)
            filterHolder.tvCount.text = filterCount
            // Recycled views may carry a previous chip's state, so drawables and visibility are
            // reset before the type-specific switch below changes them.
            filterHolder.tvName.setCompoundDrawables(null, null, null, null )
            filterHolder.tvName.visibility = View.VISIBLE
            filterHolder.imgSearch.visibility = View.GONE
            filterHolder.imgRemove.visibility = if (showRemove) View.VISIBLE else View.GONE




            // Caption and audio description chips show only an icon; sort chips keep their name
            // beside a sort icon but drop the count and the remove button.
            when (filter.filterType) {

                FilterType.caption -> {
                    filterHolder.tvName.visibility = View.GONE
                    filterHolder.tvCount.visibility = View.GONE
                    filterHolder.imgIcon.visibility = View.VISIBLE
                    filterHolder.imgIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_caption, context.theme))

                }
                FilterType.audio_desc -> {
                    filterHolder.tvName.visibility = View.GONE
                    filterHolder.tvCount.visibility = View.GONE
                    filterHolder.imgIcon.visibility = View.VISIBLE
                    filterHolder.imgIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_audio_desc, context.theme))
                }
                FilterType.sortType -> {
                    filterHolder.tvCount.visibility = View.GONE
                    filterHolder.imgRemove.visibility = View.GONE
                    filterHolder.imgIcon.visibility = View.VISIBLE
                    filterHolder.imgIcon.setImageDrawable(context.resources.getDrawable(R.drawable.ic_sort, context.theme))

                }
                else -> filterHolder.imgIcon.visibility = View.GONE
            }



            // Selected chips get black text and a black icon tint on the checked background;
            // unselected chips restore the colors captured when the holder was created.
            if(isSelected){
                filterHolder.tvName.setTextColor(Color.BLACK)
                filterHolder.tvCount.setTextColor(Color.BLACK)
                filterHolder.imgIcon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            } else {
                filterHolder.tvName.setTextColor(filterHolder.defaultNameColors)
                filterHolder.tvCount.setTextColor(filterHolder.defaultCountColors)
                filterHolder.imgIcon.clearColorFilter()
            }

            // The selected label is spoken only when no remove button is shown, and the clear
            // label only when one is; an empty label still leaves its separator in the
            // description.
            val selectedLabel = if (isSelected && filterHolder.imgRemove.visibility == View.GONE) this.selectedLabel else ""
            val clearLabel = if (filterHolder.imgRemove.visibility == View.VISIBLE) this.clearLabel else ""

            filterHolder.llFilter.contentDescription = "${ filter.talkBackName }. $rawFilterCount. ${ selectedLabel }. ${ clearLabel }. ${ footerLabel }."
            filterHolder.llFilter.setOnClickListener { onFilterSelected(filter) }


        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == filterViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.filter,
                parent,
                false
            )
            SearchFilterViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.expander_filter,
                parent,
                false
            )
            SearchFilterExpanderViewHolder(view)
        }
    }


    inner class SearchFilterViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val llFilter: LinearLayout = itemView.findViewById(R.id.llFilter)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
        val tvCount: TextView = itemView.findViewById(R.id.tvCount)
        val imgSearch: ImageView = itemView.findViewById(R.id.img_search)
        val imgRemove: ImageView = itemView.findViewById(R.id.img_remove)
        val imgIcon: ImageView = itemView.findViewById(R.id.imgIcon)
        /**
         * Captured once from the freshly inflated layout, so a recycled holder can restore its
         * original colors after being shown as selected.
         */
        val defaultNameColors = tvName.textColors
        val defaultCountColors = tvCount.textColors

    }

    inner class SearchFilterExpanderViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val llFilter: LinearLayout = itemView.findViewById(R.id.llFilter)
        val imgIcon: ImageView = itemView.findViewById(R.id.imgIcon)
        val tvName: TextView = itemView.findViewById(R.id.tvName)
    }
}
