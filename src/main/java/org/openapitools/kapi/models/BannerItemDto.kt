/*
 * Describes one banner as parsed by Moshi: four required keys, a bannerType string mapped onto the
 * nested enum, and five optional keys that default to null when absent.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Nothing here ties the optional ids or link to bannerType, so any mix of the nullable fields is
 * accepted.
 */
data class BannerItemDto (

    @Json(name = "bannerId")
    val bannerId: kotlin.Int,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "bannerType")
    val bannerType: BannerItemDto.BannerType,

    @Json(name = "imageUrl")
    val imageUrl: kotlin.String,

    @Json(name = "targetTermId")
    val targetTermId: kotlin.Int? = null,

    @Json(name = "videoId")
    val videoId: kotlin.Int? = null,

    @Json(name = "backgroundForTermId")
    val backgroundForTermId: kotlin.Int? = null,

    @Json(name = "targetLink")
    val targetLink: kotlin.String? = null,

    @Json(name = "alternativeText")
    val alternativeText: kotlin.String? = null

) {

    /**
    * Values: afiMinusVp,earthdayMinusVp,kidsMinusWebshop,termMinusBackground,vpMinusHomepage,webshopMinusCarousel,catalogMinusWebshop
    */
    @JsonClass(generateAdapter = false)
    enum class BannerType(val value: kotlin.String) {
        @Json(name = "afi-vp")
        afiMinusVp("afi-vp"),
        @Json(name = "earthday-vp")
        earthdayMinusVp("earthday-vp"),
        @Json(name = "kids-webshop")
        kidsMinusWebshop("kids-webshop"),
        @Json(name = "term-background")
        termMinusBackground("term-background"),
        @Json(name = "vp-homepage")
        vpMinusHomepage("vp-homepage"),
        @Json(name = "webshop-carousel")
        webshopMinusCarousel("webshop-carousel"),
        @Json(name = "catalog-webshop")
        catalogMinusWebshop("catalog-webshop");
    }

}
