/*
 * Moshi-mapped supplemental material entry whose url and name are both required strings.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class SupplementalMaterialDto (

    @Json(name = "url")
    val url: kotlin.String,

    @Json(name = "name")
    val name: kotlin.String

)
