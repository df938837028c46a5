package unnamed

import com.talletix.models.SearchFilter
import com.talletix.ui.search.SearchFilterBottomSheet

/**
 * The search screen's callback for the filter sheet: confirm when the sheet clears all filters,
 * dismiss when it closes.
 */
interface FilterCallback : SearchFilterBottomSheet.FilterChangeCallback {
    fun onConfirm()
    override fun onDismiss()
    override fun onFiltersCleared() = onConfirm()
    override fun onFilterChanged(filter: SearchFilter) {}
}
