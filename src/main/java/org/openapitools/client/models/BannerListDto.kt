/*
 * Wraps the list of banners that arrives under the JSON key "list".
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class BannerListDto(
    @Json(name = "list") val list: List<BannerItemDto>
)
