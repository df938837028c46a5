/*
 * Groups a video's taxonomy terms by category, each one as a list of TermDto.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Supplier alone is a single non-null term, not a list.
 */
data class VideoTaxonomiesDto (
    @Json(name = "subjects") val subjects: List<TermDto>,
    @Json(name = "tags") val tags: List<TermDto>,
    @Json(name = "filmmakers") val filmmakers: List<TermDto>,
    @Json(name = "cast") val cast: List<TermDto>,
    @Json(name = "languages") val languages: List<TermDto>,
    @Json(name = "supplier") val supplier: TermDto
)
