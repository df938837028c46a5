package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * A support ticket: who asks, the subject and the message. institutionName is left out (null) when
 * the user typed the name rather than picking it from a list.
 */
data class CreateTicketDto (
    @PropertyNameAnnotation(name = "requesterName")
    val requesterName: kotlin.String,

    @PropertyNameAnnotation(name = "requesterEmail")
    val requesterEmail: kotlin.String,

    @PropertyNameAnnotation(name = "requesterType")
    val requesterType: kotlin.String,

    @PropertyNameAnnotation(name = "subject")
    val subject: kotlin.String,

    @PropertyNameAnnotation(name = "comment")
    val comment: kotlin.String,

    @PropertyNameAnnotation(name = "userComment")
    val userComment: kotlin.String,

    @PropertyNameAnnotation(name = "institutionName")
    val institutionName: kotlin.String? = null
)
