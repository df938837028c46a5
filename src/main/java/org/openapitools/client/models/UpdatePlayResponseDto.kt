/*
 * Response body with a required totalPlayMs and playId, plus an optional ticket count and credit
 * enum that both default to null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass


data class UpdatePlayResponseDto (

    @Json(name = "totalPlayMs")
    val totalPlayMs: kotlin.Int,

    @Json(name = "playId")
    val playId: kotlin.String,

    @Json(name = "updatedTicketsAvailable")
    val updatedTicketsAvailable: kotlin.Int? = null,

    @Json(name = "creditConsumed")
    val creditConsumed: CreditConsumed? = null

) {

    /**
    * Values: r,s,k
    */
    @JsonClass(generateAdapter = false)
    enum class CreditConsumed(val value: kotlin.String) {
    @Json(name = "r") r("r"),
    @Json(name = "s") s("s"),
    @Json(name = "k") k("k");
    }
}
