/*
 * Carries one info banner as JSON through Moshi, each property bound to the key in its @Json name;
 * dates come both as an Int and as a preformatted string.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Only the last five properties are nullable with null defaults, so end date, title and
 * call-to-action may be absent.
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
