/*
 * Builds a SearchVideoModel from a search response: the video count, the reduced video list, and
 * one list of SearchFilter facets per filter kind. Each facet kind drops options whose count is
 * zero, then wraps each remaining option in the filter class for its kind. Ticket facets are
 * cumulative: each covers every ticket value from zero up to its own and sums the counts of all
 * kept options at or below it. Ticket and caption-language options may be null and then yield
 * empty lists; the other option lists are read as non-null.
 */
package com.talletix.kapi.mappers

import com.talletix.TalletixApplication
import com.talletix.R
import com.talletix.models.BooleanFilter
import com.talletix.models.FilterType
import com.talletix.models.NameFilter
import com.talletix.models.NameIdFilter
import com.talletix.models.SearchFilter
import com.talletix.models.SearchVideoModel
import com.talletix.models.StringFilter

import org.openapitools.kapi.models.NameCodeFilterDto
import org.openapitools.kapi.models.NameIdFilterDto
import org.openapitools.kapi.models.NameFilterDto
import org.openapitools.kapi.models.BooleanFilterDto
import org.openapitools.kapi.models.NumberFilterDto
import org.openapitools.kapi.models.VideoSearchResultDto

class VideoSearchResultDtoMapper : EntityMapper<VideoSearchResultDto, SearchVideoModel> {
    companion object {
        @JvmStatic
        fun toSearchVideoModel(dto: VideoSearchResultDto): SearchVideoModel {
            val searchVideoModel = SearchVideoModel()
            // Taken straight from the response count, not from the size of the video list.
            searchVideoModel.videoCount = dto.count

            //videos
            val reducedVideoModelList = ReducedVideoDtoMapper().toReducedVideoModels(dto.list)
            // Copied into a new ArrayList, so the model holds its own mutable list.
            searchVideoModel.videos = ArrayList(reducedVideoModelList)

            //tickets
            val ticketString = TalletixApplication.Accessors.getAppContext().resources.getString(R.string.ticket)

            val ticketFilterOptions: List<NumberFilterDto>? = dto.ticketFilterOptions
            var unreducedTicketFilters: ArrayList<NumberFilterDto>? = null
            // Sorting before filtering keeps the ascending order that the cumulative ranges below
            // depend on.
            if(ticketFilterOptions != null) {
                //sort tickets by value in ascending order
                //filter tickets with 0 items
                unreducedTicketFilters =
                        ticketFilterOptions
                                .sortedWith(compareBy({it.value}))
                                .filterTo(ArrayList<NumberFilterDto>()) {item ->
                                    item.count > 0}
            }

            var ticketFilters: ArrayList<SearchFilter>
            if (unreducedTicketFilters != null) {
                // Example: kept options with value 1, count 3 and value 2, count 4 give one facet
                // with range "0,1" and count 3, and another with range "0,1,2" and count 7.
                ticketFilters = ArrayList<SearchFilter>(unreducedTicketFilters.map {
                    // The position in the sorted list marks how many kept options fall at or below
                    // this value.
                    var endIndex = unreducedTicketFilters.indexOf(it)
                    val ticketRange = unreducedTicketFilters.subList(0, endIndex + 1)
                    // The range lists every integer from 0 to the value, including values whose
                    // option was dropped for having no items.
                    val ticketRangeString = (0..it.value).joinToString(",")
                    // reduce never sees an empty list, since the sublist always ends with the
                    // current option.
                    var ticketCount = ticketRange.map { it.count }.reduce { acc, i -> acc + i }
                    // The plural form is chosen by the ticket value, which is also passed as the
                    // format argument.
                    var ticketName =
                            TalletixApplication.Accessors.getAppContext()
                                    .getResources()
                                    .getQuantityString(
                                            R.plurals.tickets_search_facet_name,
                                            it.value,
                                            it.value
                                    )
                    // Value 0 keeps the bare plural text; higher values get the localized ticket
                    // string appended after a space.
                    if (it.value > 0) {
                        ticketName = ticketName + " " + ticketString
                    }
                    // StringFilter carries the summed count, the display name and the comma-joined
                    // range.
                    SearchFilter(FilterType.tickets, StringFilter(ticketCount, ticketName, ticketRangeString))
                })
            } else {
                // An empty list when the response has no ticket options.
                ticketFilters = ArrayList<SearchFilter>()
            }
            searchVideoModel.ticketFilters = ticketFilters

            // Read as non-null, unlike the ticket and caption-language options.
            val termFilterOptions: List<NameIdFilterDto> = dto.termFilterOptions
            //filter terms with 0 items
            val unreducedTermFilters =
                    termFilterOptions
                            .filterTo(ArrayList<NameIdFilterDto>()) {item ->
                                item.count > 0}
            //constructing filters
            val termFilters = unreducedTermFilters.map{SearchFilter(FilterType.term,
                            NameIdFilter(it.count,
                                    it.name, it.id))}
            // Each kept term keeps its count, name and id.
            searchVideoModel.termFilters = ArrayList(termFilters)

            // Languages carry only a name, so NameFilter is used with no id.
            val languageFilterOptions: List<NameFilterDto> = dto.languageFilterOptions
            //filter languages with 0 items
            val unreducedLanguageFilters =
                    languageFilterOptions
                            .filterTo(ArrayList<NameFilterDto>()) {item ->
                                item.count > 0}
            //constructing filters
            val languageFilters = unreducedLanguageFilters.map {SearchFilter(FilterType.language,
                            NameFilter(it.count,
                                    it.name))}
            searchVideoModel.languageFilters = ArrayList(languageFilters)

            // The boolean value is also used as the filter's name text, "true" or "false".
            val pprFilterOptions: List<BooleanFilterDto> = dto.pprFilterOptions
            //filter ppr filters
            val unreducedPprFilters =
                    pprFilterOptions
                            .filterTo(ArrayList<BooleanFilterDto>()) {item ->
                                item.count > 0}
            //constructing filters
            val pprFilters = unreducedPprFilters.map {SearchFilter(
                            FilterType.ppr,
                            BooleanFilter(it.count,
                                    it.value.toString(),
                                    it.value))}
            searchVideoModel.pprFilters = ArrayList(pprFilters)


            val audioDescriptionFilterOptions: List<BooleanFilterDto> = dto.audioDescriptionFilterOptions
            //filter audioDescriptionFilterOptions filters
            val unreducedAudioDescriptionFilters =
                    audioDescriptionFilterOptions
                            .filterTo(ArrayList<BooleanFilterDto>()) {item ->
                                item.count > 0}
            //constructing filters
            val audioDescriptionFilters = unreducedAudioDescriptionFilters.map {SearchFilter(
                            FilterType.audio_desc,
                            BooleanFilter(it.count,
                                    it.value.toString(),
                                    it.value))}
            searchVideoModel.audioDescFilters = ArrayList(audioDescriptionFilters)

            val captionFilterOptions: List<BooleanFilterDto> = dto.captionFilterOptions
            //filter captionFilterOptions filters
            val unreducedCaptionFilters =
                    captionFilterOptions
                            .filterTo(ArrayList<BooleanFilterDto>()) {item ->
                                item.count > 0}
            // Caption facets are built the same way as the ppr and audio-description ones.
            val catpionFilters = unreducedCaptionFilters.map {SearchFilter(
                            FilterType.caption,
                            BooleanFilter(it.count,
                                    it.value.toString(),
                                    it.value))}
            searchVideoModel.captionFilters = ArrayList(catpionFilters)

            // Nullable, unlike most other option lists, so a missing list gives an empty facet
            // list.
            val captionsLanguageFilterOptions: List<NameCodeFilterDto>? = dto.captionsLanguageFilterOptions
            var captionLanguageFilters: ArrayList<SearchFilter>
            if (captionsLanguageFilterOptions != null) {
                //filter caption languages with 0 items
                val unreducedCaptionLanguageFilters = captionsLanguageFilterOptions
                        .filterTo(ArrayList<NameCodeFilterDto>()) {item ->
                            item.count > 0}
                //constructing filters
                captionLanguageFilters = ArrayList<SearchFilter>(
                        unreducedCaptionLanguageFilters.map {
                            // The language code fills the value slot that ticket facets use for
                            // their range.
                            SearchFilter(
                                    FilterType.captionLanguage,
                                    StringFilter(it.count,
                                            it.name,
                                            it.code))}
                )
            } else {
                captionLanguageFilters = ArrayList<SearchFilter>()
            }
            searchVideoModel.captionLanguageFilters = captionLanguageFilters

            return searchVideoModel
        }
    }
}
