/*
 * Moshi model of studio DRM data; auth XML and license id are both optional.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class StudioDrmDto (

    @Json(name = "authXml")
    val authXml: kotlin.String? = null,

    @Json(name = "drmLicenseId")
    val drmLicenseId: kotlin.String? = null

)
