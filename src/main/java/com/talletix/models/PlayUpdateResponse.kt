/*
 * Plain holder for a play update result; the last two fields may be null.
 */
package com.talletix.models

import org.openapitools.kapi.models.UpdatePlayResponseDto

data class PlayUpdateResponse(
    val totalPlayMs: Int,
    val playId: String,
    val creditConsumedType: UpdatePlayResponseDto.CreditConsumed?,
    val updatedTicketsAvailable: Int?
)
