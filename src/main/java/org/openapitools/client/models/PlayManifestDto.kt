/*
 * Holds one manifest entry as Moshi maps it from JSON: a manifest format, its URL, a DRM scheme
 * with licence ID, and storage and CDN strings. The two nested enums turn the manifestType and
 * drmType strings into constants, while the deprecated per-scheme DRM objects stay optional.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only talletixDrm and studioDrm may be absent or null, in which case they default to null; every
 * other property must arrive non-null.
 */
data class PlayManifestDto (

    @Json(name = "manifestType")
    val manifestType: ManifestType,

    @Json(name = "url")
    val url: String,

    @Json(name = "drmType")
    val drmType: DrmType,

    @Json(name = "drmLicenseID")
    val drmLicenseID: String,

    @Json(name = "storageService")
    val storageService: String,

    @Json(name = "cdn")
    val cdn: String,

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "talletixDrm")
    val talletixDrm: TalletixDrmDto? = null,

    @Deprecated(message = "This property is deprecated.")
    @Json(name = "studioDrm")
    val studioDrm: StudioDrmDto? = null

) {

    /**
     * Values: none,talletixDrm,studioDrm
     */
    @JsonClass(generateAdapter = false)
    enum class DrmType(val value: kotlin.String) {
        @Json(name = "none") none("none"),
        @Json(name = "talletixDrm") talletixDrm("talletixDrm"),
        @Json(name = "studioDrm") studioDrm("studioDrm");
    }

    /**
     * Values: hls,hlsNoHdcp,dash,dashNoHdcp
     */
    @JsonClass(generateAdapter = false)
    enum class ManifestType(val value: kotlin.String) {
        /**
         * A string matching none of these four names cannot be mapped to a constant by Moshi's
         * standard enum handling.
         */
        @Json(name = "hls") hls("hls"),
        @Json(name = "hlsNoHdcp") hlsNoHdcp("hlsNoHdcp"),
        @Json(name = "dash") dash("dash"),
        @Json(name = "dashNoHdcp") dashNoHdcp("dashNoHdcp");
    }

}
