/*
 * Pairs a filter type with a filter and derives a key and a spoken label from them.
 */
package com.talletix.models

import com.talletix.TalletixApplication
import com.talletix.R

data class SearchFilter(val filterType: FilterType, val filter: BaseFilter) {
    
    /**
     * Joins the type name with the filter's id or value, or with its name for any other filter
     * kind; a StringFilter valued "x" under sortType gives "sortType-x".
     */
    val identifier: String
        get() {
            if (filter is NameIdFilter) {
                return filterType.name + "-" + filter.id
            } else if (filter is StringFilter) {
                return filterType.name + "-" + filter.value
            } else if (filter is BooleanFilter) {
                return filterType.name + "-" + filter.value
            }
            return filterType.name + "-" + filter.name
        }
    
    /**
     * A sortType filter whose name matches the localized relevance or recent string gets a longer
     * label. Every other filter keeps its name. Strings are looked up on each call.
     */
    val talkBackName: String
        get() {
            if (filterType == FilterType.sortType && filter.name == TalletixApplication.Accessors.getAppContext().getString(R.string.relevance)) {
                return TalletixApplication.Accessors.getAppContext().getString(R.string.relevance_cap)
            } else if (filterType == FilterType.sortType && filter.name == TalletixApplication.Accessors.getAppContext().getString(R.string.recent)) {
                return TalletixApplication.Accessors.getAppContext().getString(R.string.recent_date_added)
            } else {
                return filter.name
            }
        }
}
