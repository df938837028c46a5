package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * supplier is one required term, while every other field holds a list.
 */
data class VideoTaxonomiesDto (
    @PropertyNameAnnotation("subjects") val subjects: List<TermDto>,
    @PropertyNameAnnotation("tags") val tags: List<TermDto>,
    @PropertyNameAnnotation("filmmakers") val filmmakers: List<TermDto>,
    @PropertyNameAnnotation("cast") val cast: List<TermDto>,
    @PropertyNameAnnotation("languages") val languages: List<TermDto>,
    @PropertyNameAnnotation("supplier") val supplier: TermDto
)
