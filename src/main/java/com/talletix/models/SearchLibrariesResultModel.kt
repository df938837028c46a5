/*
 * Holds a count beside one list of search items, each set separately.
 */
package com.talletix.models

data class SearchLibrariesResultModel(var count: Int, var results: List<SearchItemModel>)
