/*
 * Lists search results followed by one footer row that is always counted but is shown only when
 * footerVisible is true. The last position is the footer. getItemViewType returns layout ids as
 * view types, and onCreateViewHolder inflates the matching layout, so the position decides both
 * the holder type and how the row is bound. Taps on a result row and on its action button both
 * pass the row's model to onItemClick.
 */
package com.talletix.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.models.SearchItemModel

/**
 * Adapts onboarding search results: the default results or search results.
 */
class OnboardingSearchResultAdapter(var items: List<SearchItemModel>, val onItemClick: ((SearchItemModel) -> Unit)? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Visibility is applied only when the footer is bound, so a change needs the footer rebound to
     * show.
     */
    var footerVisible = false

    inner class SearchTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var nameView: TextView
        /**
         * Nullable because findViewById returns null if the layout has no action_btn. In that case
         * only row taps fire.
         */
        var actionButton: Button? = null
    }

    inner class SearchFooterHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    override fun getItemCount(): Int {
        // The +1 is the footer. Three items give a count of 4 with the footer at position 3, and
        // an empty list gives only the footer.
        return items.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == itemCount - 1){
            val typedHolder = (holder as SearchFooterHolder)
            // GONE hides the footer and removes its space, but it still occupies the last
            // position.
            typedHolder.itemView.visibility = if (!footerVisible) View.GONE else View.VISIBLE
            return
        }

        //grab item
        val searchItem = items.get(position)

        //get inflated views
        val typedHolder = (holder as SearchTypeHolder)

        //populate data
        val titleView = typedHolder.nameView
        titleView.text = searchItem.name

        typedHolder.itemView.setOnClickListener {
            onItemClick?.invoke(searchItem)
        }

        typedHolder.actionButton?.setOnClickListener {
            onItemClick?.invoke(searchItem)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == itemCount - 1)
            // Layout ids serve as view types because each layout id is unique, so one value names
            // both the type and what to inflate.
            R.layout.card_onboarding_search_footer
        else {
            R.layout.card_onboarding_search_list_item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // if viewType is one of the search result:
        if (viewType == R.layout.card_onboarding_search_list_item) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_onboarding_search_list_item, parent, false)
            val holder = SearchTypeHolder(view)

            holder.nameView = view.findViewById(R.id.name)
            holder.actionButton = view.findViewById(R.id.action_btn)

            return holder
        } else {
            // Every view type other than the result card falls back to the footer layout.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.card_onboarding_search_footer, parent, false)

            return SearchFooterHolder(view)
        }
    }
}
