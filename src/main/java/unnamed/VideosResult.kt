/*
 * Holds a video search result: the count, the videos, and a separate filter list for each filter
 * category.
 */
package unnamed

import java.text.NumberFormat
import java.util.Locale

class VideosResult() {
    var videoCount: Int = 0
        set(count) {
            field = count
        }

    var videos = mutableListOf<VideoItem>()
        set(videos) {
            field = videos
        }

    var ticketFilters = mutableListOf<FilterItem>()
    var termFilters = mutableListOf<FilterItem>()
    var languageFilters = mutableListOf<FilterItem>()
    var pprFilters = mutableListOf<FilterItem>()
    var audioDescFilters = mutableListOf<FilterItem>()
    var captionFilters = mutableListOf<FilterItem>()
    var captionLanguageFilters = mutableListOf<FilterItem>()

    fun getFormattedVideoCount(): String {
        // Groups digits according to the device's default locale, so 12345 becomes "12,345" in US
        // English and "12.345" in German.
        return NumberFormat.getInstance(Locale.getDefault()).format(videoCount)
    }
}
