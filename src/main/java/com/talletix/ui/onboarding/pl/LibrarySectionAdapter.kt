/*
 * Shows libraries as sections, each row holding a title and a nested vertical list of that
 * library's branches. Each bind builds a fresh LibraryBranchAdapter from the section's domainId,
 * sectionTitle and allItemsInSection, and hands it the shared branch-click listener. setData
 * replaces the section list and redraws all rows, but only when the new list differs by equality.
 */
package com.talletix.ui.onboarding.pl

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.models.BranchInfoModel
import com.talletix.ui.onboarding.OnboardingViewModel

class LibrarySectionAdapter(itemList: List<OnboardingViewModel.LibrarySection>,
                            var onBranchClickListener: ((domainId: Int, libraryName: String, model: BranchInfoModel) -> Unit)?
    ) : RecyclerView.Adapter<LibrarySectionAdapter.SearchTypeHolder>() {

    var sectionList = itemList
    /**
     * Overwritten on every bind, so this holds only the branch adapter of the most recently bound
     * section, not any particular row's.
     */
    var libraryBranchAdapter : LibraryBranchAdapter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTypeHolder =
        SearchTypeHolder(LayoutInflater.from(parent.context).inflate(R.layout.onboarding_search_pl_section, parent, false))

    override fun onBindViewHolder(searchTypeHolder: SearchTypeHolder, position: Int) {
        searchTypeHolder.bind(sectionList[position])
    }

    override fun getItemCount(): Int = sectionList.size

    fun setData(newList: List<OnboardingViewModel.LibrarySection>) {
        // The != check uses equals, so passing a list equal in content skips notifyDataSetChanged.
        // Otherwise every visible section is rebound and rebuilds its nested adapter.
        if(sectionList != newList) {
            sectionList = newList
            notifyDataSetChanged()
        }
    }

    inner class SearchTypeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        lateinit var sectionName: TextView
        lateinit var itemRecyclerView: RecyclerView

        init {
            initView(itemView)
        }

        private fun initView(view: View) {
            sectionName = view.findViewById(R.id.section_item_text_view)
            itemRecyclerView = view.findViewById(R.id.item_recycler_view)
        }

        fun bind(section: OnboardingViewModel.LibrarySection) {
            sectionName.text = section.sectionTitle

            // A new layout manager and adapter are attached on each bind, so a recycled holder
            // never keeps the previous section's branches.
            val layoutManager = LinearLayoutManager(TalletixApplication.instance?.applicationContext, LinearLayoutManager.VERTICAL, false)
            itemRecyclerView.layoutManager = layoutManager

            // The listener is captured at bind time. If onBranchClickListener is reassigned, only
            // sections bound afterwards get the new one. For example, after the swap, rows already
            // on screen still call the old listener until they are rebound.
            libraryBranchAdapter = LibraryBranchAdapter(section.domainId, section.sectionTitle, section.allItemsInSection, onBranchClickListener)
            itemRecyclerView.adapter = libraryBranchAdapter
        }
    }
}
