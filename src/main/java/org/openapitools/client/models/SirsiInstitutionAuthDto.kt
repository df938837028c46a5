/*
 * Moshi-mapped Sirsi institution setting holding a single required requirePassword flag.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class SirsiInstitutionAuthDto (

    @Json(name = "requirePassword")
    val requirePassword: kotlin.Boolean

)
