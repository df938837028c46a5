package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Holds one required name; equality and hashing compare only it.
 */
data class MissingInstitutionItemDto(
    @PropertyNameAnnotation(name = "name")
    val name: String,
)
