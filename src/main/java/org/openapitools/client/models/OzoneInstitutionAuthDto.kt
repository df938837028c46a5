package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Ozone-specific auth options.
 */
data class OzoneInstitutionAuthDto (

    @Json(name = "requireUsername")
    val requireUsername: kotlin.Boolean,

    @Json(name = "requirePassword")
    val requirePassword: kotlin.Boolean,

    @Json(name = "usernameKey")
    val usernameKey: kotlin.String? = null,

    @Json(name = "passwordKey")
    val passwordKey: kotlin.String? = null,

    @Json(name = "pinHelpUrl")
    val pinHelpUrl: kotlin.String? = null,

    @Json(name = "loginHintUrl")
    val loginHintUrl: kotlin.String? = null

)
