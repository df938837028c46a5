package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Number filter element with a count and a value.
 */
public data class NumberFilterDto(
    @Json(name = "count") public val count: Int,
    @Json(name = "value") public val `value`: Int,
) {
}
