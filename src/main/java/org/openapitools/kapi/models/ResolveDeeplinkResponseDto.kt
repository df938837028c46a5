/*
 * Moshi-mapped model holding a required list of DeeplinkCommandDto, which may be empty.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ResolveDeeplinkResponseDto(
    @Json(name = "deeplinkCommands")
    val deeplinkCommands: List<DeeplinkCommandDto>
)
