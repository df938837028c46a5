package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * An object encapsulating an information banner
 *
 * @param infoBannerId Identifier for an information banner
 * @param startDateString Date string conversion for startDate
 * @param createdString Date string conversion for created
 * @param updatedString Date string conversion for updated
 * @param isDismissable Whether the banner is dismissable
 * @param message Message for info banner
 * @param endDateString Date string conversion for endDate
 * @param title Title for info banner
 * @param callToActionUrl Call to action url for info banner
 * @param callToActionText Call to action text for info banner
 */
data class InfoBannerListItemDto (
    @Json(name = "infoBannerId")
    val infoBannerId: kotlin.Int,
    @Json(name = "domainId")
    val domainId: kotlin.Int,
    @Json(name = "startDate")
    val startDate: kotlin.Int,
    @Json(name = "startDateString")
    val startDateString: kotlin.String,
    @Json(name = "createdString")
    val createdString: kotlin.String,
    @Json(name = "updatedString")
    val updatedString: kotlin.String,
    @Json(name = "isDismissable")
    val isDismissable: kotlin.Boolean,
    @Json(name = "message")
    val message: kotlin.String,
    @Json(name = "endDate")
    val endDate: kotlin.Int? = null,
    @Json(name = "endDateString")
    val endDateString: kotlin.String? = null,
    @Json(name = "title")
    val title: kotlin.String? = null,
    @Json(name = "callToActionUrl")
    val callToActionUrl: kotlin.String? = null,
    @Json(name = "callToActionText")
    val callToActionText: kotlin.String? = null
)
