/*
 * Describes one banner read from JSON: id, title, type and image URL are required, while the
 * target, video, background and link fields are nullable and default to null. The nested enum
 * turns each hyphenated wire string into a constant through its @Json name.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class BannerItemDto(
    @Json(name = "bannerId") val bannerId: Int,
    @Json(name = "title") val title: String,
    @Json(name = "bannerType") val bannerType: BannerType,
    @Json(name = "imageUrl") val imageUrl: String,
    @Json(name = "targetTermId") val targetTermId: Int? = null,
    @Json(name = "videoId") val videoId: Int? = null,
    @Json(name = "backgroundForTermId") val backgroundForTermId: Int? = null,
    @Json(name = "targetLink") val targetLink: String? = null,
    @Json(name = "alternativeText") val alternativeText: String? = null
) {

    /**
     * Values: afiMinusVp,earthdayMinusVp,kidsMinusWebshop,termMinusBackground,vpMinusHomepage,webshopMinusCarousel,catalogMinusWebshop
     */
    @JsonClass(generateAdapter = false)
    enum class BannerType(val value: kotlin.String) {
        @Json(name = "afi-vp") afiMinusVp("afi-vp"),
        @Json(name = "earthday-vp") earthdayMinusVp("earthday-vp"),
        @Json(name = "kids-webshop") kidsMinusWebshop("kids-webshop"),
        @Json(name = "term-background") termMinusBackground("term-background"),
        @Json(name = "vp-homepage") vpMinusHomepage("vp-homepage"),
        @Json(name = "webshop-carousel") webshopMinusCarousel("webshop-carousel"),
        @Json(name = "catalog-webshop") catalogMinusWebshop("catalog-webshop");
    }
}
