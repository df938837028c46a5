/*
 * Wraps history entries under the JSON key list, keeping array order.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

public data class HistoryItemListDto(
    @Json(name = "list")
    public val list: List<HistoryItemDto>
)
