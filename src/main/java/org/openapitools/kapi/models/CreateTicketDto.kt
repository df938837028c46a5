package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * A support ticket: who asks, the subject and the message. institutionName is left out (null) when
 * the user typed the name rather than picking it from a list.
 */
data class CreateTicketDto (
    @Json(name = "requesterName")
    val requesterName: kotlin.String,

    @Json(name = "requesterEmail")
    val requesterEmail: kotlin.String,

    @Json(name = "requesterType")
    val requesterType: kotlin.String,

    @Json(name = "subject")
    val subject: kotlin.String,

    @Json(name = "comment")
    val comment: kotlin.String,

    @Json(name = "userComment")
    val userComment: kotlin.String,

    @Json(name = "institutionName")
    val institutionName: kotlin.String? = null
)
