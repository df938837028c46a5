/*
 * Moshi-mapped DRM fields authXml and drmLicenseId, both optional and null when missing.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class StudioDrmDto (

    @Json(name = "authXml")
    val authXml: kotlin.String? = null,

    @Json(name = "drmLicenseId")
    val drmLicenseId: kotlin.String? = null

)
