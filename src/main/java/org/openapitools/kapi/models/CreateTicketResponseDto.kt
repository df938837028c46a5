package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The id the server gave the new ticket.
 */
data class CreateTicketResponseDto (
    @PropertyNameAnnotation(name = "ticketId")
    val ticketId: kotlin.Long
)
