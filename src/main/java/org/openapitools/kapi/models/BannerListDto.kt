/*
 * Wraps the banner array found under the required JSON key list.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class BannerListDto (

    @Json(name = "list")
    val list: kotlin.collections.List<BannerItemDto>

)
