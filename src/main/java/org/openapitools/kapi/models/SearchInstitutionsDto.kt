package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * count stands alone; nothing here checks it against list's size.
 */
data class SearchInstitutionsDto (

    @PropertyNameAnnotation(name = "count")
    val count: kotlin.Int,

    @PropertyNameAnnotation(name = "list")
    val list: kotlin.collections.List<InstitutionDto>

)
