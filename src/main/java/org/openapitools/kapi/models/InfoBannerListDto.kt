/*
 * Wraps the info banner items sent under the JSON key list.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

public data class InfoBannerListDto(
    @Json(name = "list")
    public val list: List<InfoBannerListItemDto>
)
