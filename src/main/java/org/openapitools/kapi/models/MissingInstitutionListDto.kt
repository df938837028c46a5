package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Nothing here ties count to list.size; each is set on its own.
 */
data class MissingInstitutionListDto(
    @PropertyNameAnnotation(name = "count")
    val count: Int,
    @PropertyNameAnnotation(name = "list")
    val list: List<MissingInstitutionItemDto>,
)
