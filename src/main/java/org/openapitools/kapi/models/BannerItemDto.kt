package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Only bannerId, title, bannerType and imageUrl are required. The target, video, background, link
 * and alternative-text fields default to null, so any of them may be absent.
 */
data class BannerItemDto (

    @PropertyNameAnnotation(name = "bannerId")
    val bannerId: kotlin.Int,

    @PropertyNameAnnotation(name = "title")
    val title: kotlin.String,

    @PropertyNameAnnotation(name = "bannerType")
    val bannerType: BannerItemDto.BannerType,

    @PropertyNameAnnotation(name = "imageUrl")
    val imageUrl: kotlin.String,

    @PropertyNameAnnotation(name = "targetTermId")
    val targetTermId: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "videoId")
    val videoId: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "backgroundForTermId")
    val backgroundForTermId: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "targetLink")
    val targetLink: kotlin.String? = null,

    @PropertyNameAnnotation(name = "alternativeText")
    val alternativeText: kotlin.String? = null

) {

    /**
    * Values: afiMinusVp,earthdayMinusVp,kidsMinusWebshop,termMinusBackground,vpMinusHomepage,webshopMinusCarousel,catalogMinusWebshop
    */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class BannerType(val value: kotlin.String) {
        /**
         * Each constant's annotation name matches its value string exactly. A new banner type
         * needs the same hyphenated text in both places.
         */
        @PropertyNameAnnotation(name = "afi-vp")
        afiMinusVp("afi-vp"),
        @PropertyNameAnnotation(name = "earthday-vp")
        earthdayMinusVp("earthday-vp"),
        @PropertyNameAnnotation(name = "kids-webshop")
        kidsMinusWebshop("kids-webshop"),
        @PropertyNameAnnotation(name = "term-background")
        termMinusBackground("term-background"),
        @PropertyNameAnnotation(name = "vp-homepage")
        vpMinusHomepage("vp-homepage"),
        @PropertyNameAnnotation(name = "webshop-carousel")
        webshopMinusCarousel("webshop-carousel"),
        @PropertyNameAnnotation(name = "catalog-webshop")
        catalogMinusWebshop("catalog-webshop");
    }

}
