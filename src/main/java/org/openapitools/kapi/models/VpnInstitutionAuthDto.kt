/*
 * Holds the instructionUrl string for VPN-based institution authentication, mapped from JSON.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class VpnInstitutionAuthDto (
    @Json(name = "instructionUrl") val instructionUrl: String
)
