/*
 * Moshi maps a play-update reply onto this class; totalPlayMs and playId must be present, and the
 * other two fields default to null when absent.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class UpdatePlayResponseDto (

    @Json(name = "totalPlayMs") val totalPlayMs: kotlin.Int,
    @Json(name = "playId") val playId: kotlin.String,
    @Json(name = "updatedTicketsAvailable") val updatedTicketsAvailable: kotlin.Int? = null,
    @Json(name = "creditConsumed") val creditConsumed: CreditConsumed? = null

) {


    @JsonClass(generateAdapter = false)
    enum class CreditConsumed(val value: kotlin.String) {
        @Json(name = "r") r("r"),
        @Json(name = "s") s("s"),
        @Json(name = "k") k("k");
    }

}
