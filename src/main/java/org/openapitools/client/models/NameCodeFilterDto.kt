/*
 * Filter entry holding a code, a name and a count, all required.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class NameCodeFilterDto (

    @Json(name = "count")
    val count: Int,

    @Json(name = "code")
    val code: String,

    @Json(name = "name")
    val name: String
)
