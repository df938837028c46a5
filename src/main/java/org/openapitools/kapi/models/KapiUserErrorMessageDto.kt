/*
 * Carries a user-facing error, where message is required and title may be absent, reading null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

public data class KapiUserErrorMessageDto(
    @Json(name = "message")
    public val message: kotlin.String,
    @Json(name = "title")
    public val title: kotlin.String? = null,
)
