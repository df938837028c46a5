/*
 * Pairs a boolean filter value with its count; both keys are required.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class BooleanFilterDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "value")
    val value: kotlin.Boolean

)
