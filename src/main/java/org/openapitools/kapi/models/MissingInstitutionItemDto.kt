/*
 * Holds one missing institution entry, decoded from a required name field.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class MissingInstitutionItemDto(
    @Json(name = "name")
    val name: String,
)
