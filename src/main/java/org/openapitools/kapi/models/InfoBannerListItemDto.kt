package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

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
    @PropertyNameAnnotation(name = "infoBannerId")
    val infoBannerId: kotlin.Int,
    @PropertyNameAnnotation(name = "domainId")
    val domainId: kotlin.Int,
    @PropertyNameAnnotation(name = "startDate")
    val startDate: kotlin.Int,
    @PropertyNameAnnotation(name = "startDateString")
    val startDateString: kotlin.String,
    @PropertyNameAnnotation(name = "createdString")
    val createdString: kotlin.String,
    @PropertyNameAnnotation(name = "updatedString")
    val updatedString: kotlin.String,
    @PropertyNameAnnotation(name = "isDismissable")
    val isDismissable: kotlin.Boolean,
    @PropertyNameAnnotation(name = "message")
    val message: kotlin.String,
    @PropertyNameAnnotation(name = "endDate")
    val endDate: kotlin.Int? = null,
    @PropertyNameAnnotation(name = "endDateString")
    val endDateString: kotlin.String? = null,
    @PropertyNameAnnotation(name = "title")
    val title: kotlin.String? = null,
    @PropertyNameAnnotation(name = "callToActionUrl")
    val callToActionUrl: kotlin.String? = null,
    @PropertyNameAnnotation(name = "callToActionText")
    val callToActionText: kotlin.String? = null
)
