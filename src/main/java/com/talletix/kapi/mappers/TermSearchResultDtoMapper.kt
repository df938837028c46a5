/*
 * Converts a term search result into a SearchTermModel: termCount copies the DTO's count, and each
 * item becomes a TermModel holding its term id, name and vocabulary, in a mutable list.
 */
package com.talletix.kapi.mappers

import com.talletix.models.SearchTermModel
import com.talletix.models.TermModel
import org.openapitools.kapi.models.TermSearchResultDto
import org.openapitools.kapi.models.TermSearchResultItemDto

object TermSearchResultDtoMapper : EntityMapper<TermSearchResultDto, SearchTermModel> {

    @JvmStatic
    fun toSearchTermModel(from: TermSearchResultDto): SearchTermModel =
        SearchTermModel().apply {
            termCount = from.count
            terms = from.list.map { toTermModel(it) }.toMutableList()
        }

    private fun toTermModel(from: TermSearchResultItemDto) = with(from) {
        TermModel(termId, name, vocabulary)
    }
}
