/*
 * Holds a name and a url, both required JSON strings.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class SupplementalMaterialDto (

    @Json(name = "url")
    val url: kotlin.String,

    @Json(name = "name")
    val name: kotlin.String

)
