/*
 * Wraps a required JSON array of history items under the key list.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class HistoryItemListDto(

    @Json(name = "list")
    val list: List<HistoryItemDto>

)
