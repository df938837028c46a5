/*
 * Moshi-mapped reply holding one string, read from the JSON key "authcode".
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class CreateAuthcodeResponseDto(
    @Json(name = "authcode") val authcode: String
)
