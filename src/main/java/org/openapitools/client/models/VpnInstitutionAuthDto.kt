/*
 * Moshi model carrying one instructionUrl string from the JSON payload.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class VpnInstitutionAuthDto (

    @Json(name = "instructionUrl")
    val instructionUrl: String

)
