package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * supplier is one required term, while every other field holds a list.
 */
data class VideoTaxonomiesDto (
    @PropertyNameAnnotation(name = "subjects") val subjects: List<TermDto>,
    @PropertyNameAnnotation(name = "tags") val tags: List<TermDto>,
    @PropertyNameAnnotation(name = "filmmakers") val filmmakers: List<TermDto>,
    @PropertyNameAnnotation(name = "cast") val cast: List<TermDto>,
    @PropertyNameAnnotation(name = "languages") val languages: List<TermDto>,
    @PropertyNameAnnotation(name = "supplier") val supplier: TermDto
)
