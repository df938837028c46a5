/*
 * Displays one library's branches as a flat list, one row per BranchInfoModel, showing its
 * branchName. The adapter carries a fixed domainId and libraryName. A row tap reports those two
 * values with the tapped branch through the optional listener. LibrarySectionAdapter creates one
 * instance per bound section.
 */
package com.talletix.ui.onboarding.pl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.models.BranchInfoModel

class LibraryBranchAdapter(
    val domainId: Int,
    val libraryName: String,
    var itemList: List<BranchInfoModel>,
    var onBranchClickListener: ((domainId: Int, libraryName: String, model: BranchInfoModel) -> Unit)?)
    : RecyclerView.Adapter<LibraryBranchAdapter.SearchTypeHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTypeHolder =
        SearchTypeHolder(LayoutInflater.from(parent.context).inflate(R.layout.onboarding_search_pl_branch, parent, false))

    override fun onBindViewHolder(searchTypeHolder: SearchTypeHolder, position: Int) {
        val model = itemList[position]

        with(searchTypeHolder) {
            txtMainTitle.text = model.branchName
            // The listener is read when the tap happens, not when the row is bound. A null
            // listener makes taps do nothing, and assigning a new one affects rows already on
            // screen.
            this.itemView.setOnClickListener { onBranchClickListener?.invoke(domainId, libraryName, model) }
        }

    }

    /**
     * Replacing itemList does not notify the RecyclerView, so the count and rows update only when
     * the adapter is next refreshed or recreated.
     */
    override fun getItemCount(): Int = itemList.size

    inner class SearchTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var txtMainTitle: TextView

        init {
            initView(itemView)
        }

        private fun initView(view: View) {
            // The inflated onboarding_search_pl_branch layout supplies tv_title_main, which is
            // looked up once per holder and reused on every rebind.
            txtMainTitle = view.findViewById(R.id.tv_title_main)
        }
    }
}
