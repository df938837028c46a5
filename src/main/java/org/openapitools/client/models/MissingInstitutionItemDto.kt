/*
 * Holds one missing institution entry, carrying only a required name.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class MissingInstitutionItemDto (

    @Json(name = "name")
    val name: String
)
