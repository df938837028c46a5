/*
 * Drives a RecyclerView list of library section headers and branch rows, followed by one footer.
 * Each row's view type is its layout resource id: item rows take it from itemType, and the
 * position just past the last item is the footer. Branch rows route clicks through
 * ItemClickListener. The footer hosts a nested location list, whose adapter is created once and
 * then reused, and a link to the onboarding "can't find" screen. update swaps in new lists and
 * refreshes everything, but only when either list differs.
 */
package unnamed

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
import com.talletix.ui.onboarding.pl.FindPLLocationListAdapter
import com.talletix.ui.onboarding.pl.LibraryData
import java.util.Objects

class LocationSearchAdapter(
    items: ArrayList<LibraryData>,
    locations: List<String>,
    onBranchClick: (Int, String, BranchInfoModel) -> Unit,
    onLocationClick: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Nullable in type, but init sets it from the constructor argument; the !! uses throughout
     * rely on it being non-null.
     */
    var items: ArrayList<LibraryData>? = null
    var locations: List<String>? = null
    val onBranchClick: (Int, String, BranchInfoModel) -> Unit
    val onLocationClick: (String) -> Unit
    /**
     * Created by the first footer holder and handed to every later footer holder, so the nested
     * list keeps a single adapter and its callback.
     */
    var locationAdapter: FindPLLocationListAdapter? = null

    fun update(items: ArrayList<LibraryData>?, locations: List<String>) {
        // == compares contents, so lists with equal elements count as unchanged and skip the full
        // refresh.
        if (this.items == items && this.locations == locations) return
        this.items = items
        this.locations = locations
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The footer adds one row: three items give a count of 4, and an empty list still shows
        // the footer alone.
        if (items!!.size == 0) return 1 // footer only
        else return items!!.size + 1 // items plus footer
    }

    override fun getItemViewType(position: Int): Int {
        // Position items.size is the footer. With 3 items, positions 0 to 2 use itemType and
        // position 3 returns the footer layout.
        if (position == items!!.size) return R.layout.onboarding_map_search_footer
        // itemType must be one of the two branch layouts, or onCreateViewHolder throws for this
        // row.
        return items!![position].itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BranchViewHolder) {
            val item = items!![position]
            // Headers show only the library name. Branch rows also fill the address and wire the
            // button and the whole row to the same kind of listener.
            if (item.itemType == R.layout.onboarding_search_sliding_section) { // Branch section header
                holder.titleView.setText(item.libraryName)
            } else if (item.branch != null) { // Branch
                holder.titleView.setText(item.branch!!.branchName)
                // addressView and selectButton are nullable because findViewById gives null when
                // the inflated layout lacks those views; only branch rows reach these !! calls.
                holder.addressView!!.setText(item.branch!!.address?.street)
                holder.selectButton!!.setOnClickListener(ItemClickListener(this, item))
                holder.itemView.setOnClickListener(ItemClickListener(this, item))
            }
            // Only section headers are marked as accessibility headings; the property exists from
            // API 28.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                holder.titleView.isAccessibilityHeading = item.itemType == R.layout.onboarding_search_sliding_section
            }
        } else if (holder is FooterViewHolder) {
            holder.llCantFind.setVisibility(View.VISIBLE)
            if (items!!.isEmpty()) holder.lineView.setVisibility(View.GONE)
            else holder.lineView.setVisibility(View.VISIBLE)
            // Re-syncs the shared nested adapter when locations was replaced after the adapter
            // last took it.
            if (locationAdapter != null && locationAdapter!!.locations != locations) {
                locationAdapter!!.locations = locations!!
                locationAdapter!!.notifyDataSetChanged()
            }
            // The location block is hidden when there are no locations to list.
            if (locations!!.size == 0) holder.ll_location.setVisibility(View.GONE)
            else holder.ll_location.setVisibility(View.VISIBLE)
            // Set on every bind, replacing any listener from an earlier bind of the same holder.
            holder.llCantFind.setOnClickListener { TalletixApplication.instance.rootTabbarCoordinator.onboardingCoordinator.navigateToCantFind() }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            R.layout.onboarding_search_sliding_section -> {
                // Branch section
                val branchView: View = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.onboarding_search_sliding_section, parent, false)
                // Both branch layouts share one holder type; only the title lookup is required to
                // succeed.
                return BranchViewHolder(Objects.requireNonNull(branchView))
            }

            R.layout.onboarding_search_sliding_branch -> {
                // Branch
                val branchView: View = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.onboarding_search_sliding_branch, parent, false)
                return BranchViewHolder(Objects.requireNonNull(branchView))
            }

            R.layout.onboarding_map_search_footer -> {
                // Footer
                val view: View = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.onboarding_map_search_footer, parent, false)
                val footerViewHolder = FooterViewHolder(Objects.requireNonNull(view))
                footerViewHolder.lineView = view.findViewById(R.id.line_view)
                footerViewHolder.ll_location = view.findViewById(R.id.layout_location)
                footerViewHolder.rvLocationList = view.findViewById(R.id.rv_library_location)
                footerViewHolder.llCantFind = view.findViewById(R.id.ll_cant_find)
                // The divider is hidden when no branch rows precede the footer, decided when the
                // footer is created and again on bind.
                if (items!!.isEmpty()) footerViewHolder.lineView
                    .setVisibility(View.GONE)
                else footerViewHolder.lineView.setVisibility(View.VISIBLE)

                // Location
                if (locationAdapter == null) {
                    // On the first footer, the nested adapter is built with the current locations
                    // and the location click callback before being attached.
                    locationAdapter = FindPLLocationListAdapter()
                    locationAdapter!!.locations = locations!!
                    locationAdapter!!.onLocationClick = onLocationClick
                    footerViewHolder.rvLocationList.setAdapter(locationAdapter)
                } else {
                    // Later footers reuse the adapter and refresh it only when the locations list
                    // differs.
                    if (locationAdapter!!.locations != locations) {
                        locationAdapter!!.locations = locations!!
                        locationAdapter!!.notifyDataSetChanged()
                    }
                    footerViewHolder.rvLocationList.setAdapter(locationAdapter)
                }
                if (locations!!.size == 0) footerViewHolder.ll_location.setVisibility(View.GONE)
                else footerViewHolder.ll_location.setVisibility(View.VISIBLE)
                return footerViewHolder
            }

            else -> {
                // An unknown view type fails here: RecyclerView cannot take a missing holder.
                error("no supported item id")
            }
        }
    }

    /**
     * Looks up the title view, and the address view and select button where the layout has them.
     */
    inner class BranchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView
        val addressView: TextView?
        val selectButton: Button?

        init {
            titleView = itemView.findViewById(R.id.tv_title_main)
            addressView = itemView.findViewById(R.id.tv_address)
            selectButton = itemView.findViewById(R.id.btn_select)
        }
    }

    /**
     * onCreateViewHolder assigns these fields right after construction; reading one before that
     * throws.
     */
    inner class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var lineView: View
        lateinit var ll_location: LinearLayout
        lateinit var rvLocationList: RecyclerView
        lateinit var llCantFind: LinearLayout
    }

    init {
        this.items = items
        this.locations = locations
        this.onBranchClick = onBranchClick
        this.onLocationClick = onLocationClick
    }
}
