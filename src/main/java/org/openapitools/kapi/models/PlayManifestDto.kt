package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Only talletixDrm and studioDrm may be null; every other field is required. Nothing here ties
 * drmType to which of those two is set, so check the nullable field itself.
 */
data class PlayManifestDto(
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

    @Json(name = "talletixDrm")
    val talletixDrm: TalletixDrmDto? = null,

    @Json(name = "studioDrm")
    val studioDrm: StudioDrmDto? = null
) {

    /**
    * Values: none,talletixDrm,studioDrm
    */
    @JsonClass(generateAdapter = false)
    enum class DrmType(val value: kotlin.String) {

        /**
         * Each constant repeats one string as its name, its annotation and its value. Keep all
         * three identical when editing.
         */
        @Json(name = "none")
        none("none"),

        @Json(name = "talletixDrm")
        talletixDrm("talletixDrm"),

        @Json(name = "studioDrm")
        studioDrm("studioDrm");
    }

    /**
    * Values: hls,hlsNoHdcp,dash,dashNoHdcp
    */
    @JsonClass(generateAdapter = false)
    enum class ManifestType(val value: kotlin.String) {

        /**
         * There is no fallback constant, so only these four strings have a matching value.
         */
        @Json(name = "hls")
        hls("hls"),

        @Json(name = "hlsNoHdcp")
        hlsNoHdcp("hlsNoHdcp"),

        @Json(name = "dash")
        dash("dash"),

        @Json(name = "dashNoHdcp")
        dashNoHdcp("dashNoHdcp");
    }
}
