/*
 * Drives a sliding list of library search results: header and branch rows taken from items,
 * followed by exactly one footer row. View types are the layout resource ids carried in each
 * item's itemType, which is how getItemViewType and onCreateViewHolder agree on them. The footer
 * hosts a nested FindPLLocationListAdapter for the location strings plus a "can't find" entry, and
 * that nested adapter is created once and then reused. updateData swaps both lists and redraws
 * everything.
 */
package com.talletix.ui.onboarding.pl

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talletix.R
import com.talletix.TalletixApplication
import com.talletix.models.BranchInfoModel

class LibraryMapSlidingAdapter(
  private var items: ArrayList<ListItem>,
  private var locations: List<String>,
  private val onBranchClick: (Int, String, BranchInfoModel) -> Unit,
  private val onLocationSelected: (String) -> Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Shared by every footer holder so the nested list keeps one adapter; it stays null until the
   * first footer is created.
   */
  private var locationAdapter: FindPLLocationListAdapter? = null

  /**
   * Lists are compared by content with ==, so passing equal lists skips the full redraw.
   */
  fun updateData(data: ArrayList<ListItem>, locations: List<String>) {

    if (data == items && locations == this.locations)
      return

    items = data
    this.locations = locations

    notifyDataSetChanged()
  }

  inner class SearchTypeHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    lateinit var tvMainTitle: TextView

    init {
      tvMainTitle = itemView.findViewById(R.id.title)
    }

    val subtitle: TextView? = itemView.findViewById(R.id.subtitle)
    val button: Button? = itemView.findViewById(R.id.nearby_library_button)

  }

  inner class SearchFooterHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    lateinit var lineView: View
    lateinit var ll_location: LinearLayout
    lateinit var rvLocationList: RecyclerView
    lateinit var llCantFind: LinearLayout

  }

  /**
   * The footer is always counted: 3 items give 4 rows with the footer at position 3, and no items
   * give just the footer.
   */
  override fun getItemCount(): Int {

    if (items.isEmpty())
      return 1

    return items.count() + 1
  }

  override fun getItemViewType(position: Int): Int {

    // A position equal to the item count is the footer slot, matching getItemCount.
    return if (position == items.count())
      R.layout.search_footer
    else
      items[position].itemType
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    if (holder is SearchTypeHolder) {
      val item = items[position]

      if (item.itemType == R.layout.search_library_header)
        (holder).tvMainTitle.text = item.libraryName
      else if (item.branch != null)  {
        holder.tvMainTitle.text = item.branch!!.branchName
        // subtitle and button are forced non-null here, so branch rows rely on a result layout
        // that holds both ids.
        holder.subtitle!!.text = item.branch!!.address?.street

        // The button and the whole row both report the same branch.
        holder.button!!.setOnClickListener {
          onBranchClick(item.domainId, item.libraryName, item.branch!!)
        }

        holder.itemView.setOnClickListener {
          onBranchClick(item.domainId, item.libraryName, item.branch!!)
        }
      }

      // isAccessibilityHeading exists only from API 28, so older devices skip it; only header rows
      // are marked as headings.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        // set accessibility heading
        holder.tvMainTitle.isAccessibilityHeading = item.itemType == R.layout.search_library_header
    }
      return
    }

    if (holder is SearchFooterHolder) {
      holder.llCantFind.visibility = View.VISIBLE
      holder.llCantFind.setOnClickListener { TalletixApplication.instance.rootTabbarCoordinator.onboardingCoordinator.navigateToCantFind() }

      return
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

    when (viewType) {
      R.layout.search_library_header -> {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_library_header,parent,false)

        return SearchTypeHolder(view)
      }

      R.layout.search_library_result_item -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_library_result_item,parent,false)

        return SearchTypeHolder(view)
      }

      R.layout.search_footer -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_footer, parent,false)

        val holder = SearchFooterHolder(view)

        holder.lineView = view.findViewById(R.id.divider)
        holder.ll_location = view.findViewById(R.id.location_container)
        holder.rvLocationList = view.findViewById(R.id.list)
        holder.llCantFind = view.findViewById(R.id.cant_find_container)

        // Divider and location section visibility are set only here at creation, not in
        // onBindViewHolder, so a reused footer keeps the state it was made with.
        if (items.isEmpty())
          holder.lineView.visibility = View.GONE
        else
          holder.lineView.visibility = View.VISIBLE

        if (locationAdapter == null) {
          locationAdapter =
            FindPLLocationListAdapter()
              .apply {
                locations = this@LibraryMapSlidingAdapter.locations
                onLocationClick = onLocationSelected
              }

          holder.rvLocationList.adapter = locationAdapter
        } else {
          locationAdapter!!.let {
            // Lists compare by content, so the nested list redraws only when the locations
            // actually changed.
            if (it.locations != locations) {
              it.locations = locations
              it.notifyDataSetChanged()
            }
          }

          holder.rvLocationList.adapter = locationAdapter
        }

        if (locations.isEmpty())
          holder.ll_location.visibility = View.GONE
        else
          holder.ll_location.visibility = View.VISIBLE

        return holder
      }
      else -> {
        // Any other itemType fails fast with IllegalStateException.
        error("no supported item id")
      }
    }

  }

}
