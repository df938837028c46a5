/*
 * Wraps a required JSON array of info banner items under key list.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InfoBannerListDto(

    @Json(name = "list")
    val list: List<InfoBannerListItemDto>

)
