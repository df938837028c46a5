/*
 * Moshi-mapped SIP institution setting holding a single required requirePassword flag.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class SipInstitutionAuthDto (

    @Json(name = "requirePassword")
    val requirePassword: kotlin.Boolean

)
