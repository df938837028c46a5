/*
 * Moshi-mapped JSON model grouping a video's taxonomy terms by category, all as TermDto.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * The five categories are required lists, while supplier is one required term.
 */
data class VideoTaxonomiesDto (

    @Json(name = "subjects")
    val subjects: kotlin.collections.List<TermDto>,

    @Json(name = "tags")
    val tags: kotlin.collections.List<TermDto>,

    @Json(name = "filmmakers")
    val filmmakers: kotlin.collections.List<TermDto>,

    @Json(name = "cast")
    val cast: kotlin.collections.List<TermDto>,

    @Json(name = "languages")
    val languages: kotlin.collections.List<TermDto>,

    @Json(name = "supplier")
    val supplier: TermDto

)
