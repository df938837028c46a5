package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Only talletixDrm and studioDrm may be null; every other field is required. Nothing here ties
 * drmType to which of those two is set, so check the nullable field itself.
 */
data class PlayManifestDto(
    @PropertyNameAnnotation(name = "manifestType")
    val manifestType: ManifestType,

    @PropertyNameAnnotation(name = "url")
    val url: String,

    @PropertyNameAnnotation(name = "drmType")
    val drmType: DrmType,

    @PropertyNameAnnotation(name = "drmLicenseID")
    val drmLicenseID: String,

    @PropertyNameAnnotation(name = "storageService")
    val storageService: String,

    @PropertyNameAnnotation(name = "cdn")
    val cdn: String,

    @PropertyNameAnnotation(name = "talletixDrm")
    val talletixDrm: TalletixDrmDto? = null,

    @PropertyNameAnnotation(name = "studioDrm")
    val studioDrm: StudioDrmDto? = null
) {

    /**
    * Values: none,talletixDrm,studioDrm
    */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class DrmType(val value: kotlin.String) {

        /**
         * Each constant repeats one string as its name, its annotation and its value. Keep all
         * three identical when editing.
         */
        @PropertyNameAnnotation(name = "none")
        none("none"),

        @PropertyNameAnnotation(name = "talletixDrm")
        talletixDrm("talletixDrm"),

        @PropertyNameAnnotation(name = "studioDrm")
        studioDrm("studioDrm");
    }

    /**
    * Values: hls,hlsNoHdcp,dash,dashNoHdcp
    */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class ManifestType(val value: kotlin.String) {

        /**
         * There is no fallback constant, so only these four strings have a matching value.
         */
        @PropertyNameAnnotation(name = "hls")
        hls("hls"),

        @PropertyNameAnnotation(name = "hlsNoHdcp")
        hlsNoHdcp("hlsNoHdcp"),

        @PropertyNameAnnotation(name = "dash")
        dash("dash"),

        @PropertyNameAnnotation(name = "dashNoHdcp")
        dashNoHdcp("dashNoHdcp");
    }
}
