/*
 * Collects one video search response: the videos, one filter list per facet, each starting empty,
 * and a count.
 */
package com.talletix.models

import java.text.NumberFormat
import java.util.Locale

class SearchVideoModel {
    var videos: List<ReducedVideoModel> = ArrayList()
    var ticketFilters: List<SearchFilter> = ArrayList()
    var termFilters: List<SearchFilter> = ArrayList()
    var languageFilters: List<SearchFilter> = ArrayList()
    var pprFilters: List<SearchFilter> = ArrayList()
    var audioDescFilters: List<SearchFilter> = ArrayList()
    var captionFilters: List<SearchFilter> = ArrayList()
    var captionLanguageFilters: List<SearchFilter> = ArrayList()
    var videoCount = 0
    
    /**
     * Uses the device's default locale on each call, so 12345 becomes "12,345" in US English.
     */
    fun getFormattedVideoCount(): String {
        return NumberFormat.getInstance(Locale.getDefault()).format(videoCount)
    }
}
