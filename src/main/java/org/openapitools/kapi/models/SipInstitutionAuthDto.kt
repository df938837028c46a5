/*
 * Moshi model telling whether SIP institution authentication requires a password.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class SipInstitutionAuthDto (

    @Json(name = "requirePassword")
    val requirePassword: kotlin.Boolean

)
