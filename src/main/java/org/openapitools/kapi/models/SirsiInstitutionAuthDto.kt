/*
 * Moshi model telling whether Sirsi institution authentication requires a password.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class SirsiInstitutionAuthDto (

    @Json(name = "requirePassword")
    val requirePassword: kotlin.Boolean

)
