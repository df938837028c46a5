/*
 * A RecyclerView adapter that lists institution search results, one row per SearchInstitutionItem,
 * showing the item's title. Rows are inflated from a fixed layout, and tapping a row passes the
 * search keyword fixed at construction, plus the tapped item, to the click callback. setData swaps
 * in a new list and refreshes the list only when it differs.
 */
package com.talletix.view.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talletix.R

import io.swagger.client.model.SearchInstitutionItem

class FindLibraryResultsAdapterppp
    (
    private val layoutResourceId: Int,
    var itemList: List<SearchInstitutionItem>,
    private val keyWords: String,
    var onInstituteClickListener: ((keyword: String, item: SearchInstitutionItem) -> Unit)?
) : RecyclerView.Adapter<FindLibraryResultsAdapterppp.SearchTypeHolderppp>() {

        inner class SearchTypeHolderppp(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtMainTitle: TextView? = null

    init {
        initView(itemView)
    }

    private fun initView(itemView: View) {
        // Looked up once per holder, so later binds reuse the view instead of searching the row
        // again.
        txtMainTitle = itemView.findViewById<View>(R.id.tv_title_main) as TextView
    }
}

override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTypeHolderppp {
    val rowView = LayoutInflater.from(parent.context)
        .inflate(R.layout.autocomplete_find_search_item, parent, false)
    return SearchTypeHolderppp(rowView)
}

override fun onBindViewHolder(
        searchTypeHolder: SearchTypeHolderppp,
        position: Int
    ) {
        val item = itemList[position]
        // The title view was assigned in the holder's init, so it is non-null whenever the
        // inflated layout contains tv_title_main.
        searchTypeHolder.txtMainTitle!!.text = item.title

        searchTypeHolder.itemView.setOnClickListener {
            // The callback is read when the row is tapped, not when it is bound, so it may be
            // assigned after binding.
            onInstituteClickListener!!.invoke(keyWords, item)
        }

    }


override fun getItemCount(): Int {
    return itemList.size
}

fun setData(newList: List<SearchInstitutionItem>) {
    // List equality compares elements in order, so a different list holding the same items
    // triggers no redraw.
    if (itemList != newList) {
        itemList = newList
        notifyDataSetChanged()
    }
}
}
