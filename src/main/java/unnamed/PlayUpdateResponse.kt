/*
 * A play update result: total play milliseconds, play id, optional credit type and ticket count.
 */
package unnamed

import org.openapitools.kapi.models.UpdatePlayResponseDto.CreditConsumed as CreditType

data class PlayUpdateResponse(
    val totalPlayMs: Int,
    val playId: String,
    val creditConsumedType: CreditType?,
    val updatedTicketsAvailable: Int?
)
