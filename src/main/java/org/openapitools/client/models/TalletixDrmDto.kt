/*
 * Wraps one nullable authXml string that defaults to null when not supplied.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class TalletixDrmDto (

    @Json(name = "authXml")
    val authXml: kotlin.String? = null

)
