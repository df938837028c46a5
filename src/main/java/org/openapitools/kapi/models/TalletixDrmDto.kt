package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * A representation of DRM data
 *
 * @param authXml A string containing authentication data for DRM
 */
data class TalletixDrmDto (
    @Json(name = "authXml")
    val authXml: kotlin.String? = null
)
