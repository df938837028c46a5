package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * totalPlayMs and playId must always be present. updatedTicketsAvailable and creditConsumed
 * default to null, so a response without them still builds.
 */
data class UpdatePlayResponseDto (

    @PropertyNameAnnotation(name = "totalPlayMs") val totalPlayMs: kotlin.Int,
    @PropertyNameAnnotation(name = "playId") val playId: kotlin.String,
    @PropertyNameAnnotation(name = "updatedTicketsAvailable") val updatedTicketsAvailable: kotlin.Int? = null,
    @PropertyNameAnnotation(name = "creditConsumed") val creditConsumed: CreditConsumed? = null

) {


    /**
     * Each constant's annotation name equals its value, so both map to the same string.
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class CreditConsumed(val value: kotlin.String) {
        @PropertyNameAnnotation(name = "r") r("r"),
        @PropertyNameAnnotation(name = "s") s("s"),
        @PropertyNameAnnotation(name = "k") k("k");
    }

}
