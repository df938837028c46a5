package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * The id the server gave the new ticket.
 */
data class CreateTicketResponseDto (
    @Json(name = "ticketId")
    val ticketId: kotlin.Long
)
