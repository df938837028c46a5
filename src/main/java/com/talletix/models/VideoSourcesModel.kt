/*
 * Chooses the playback manifest for a play id: HLS when unprotected, DASH when DRM-protected, with
 * HDCP or non-HDCP picked by the caller's preference.
 */
package com.talletix.models

import org.openapitools.kapi.models.PlayManifestDto.DrmType
import org.openapitools.kapi.models.PlayManifestDto.ManifestType

data class VideoSourcesModel(
    val playId: String,
    val manifests: MutableList<Manifest>,
    val captions: MutableList<Caption>
) {

    // The HDCP dash manifest only counts when a non-HDCP alternative exists
    private fun getDashHdcp(): Manifest? {
        val dashHdcp = manifests.firstOrNull { it.type == ManifestType.dash }
        val dashNoHdcp = manifests.firstOrNull { it.type == ManifestType.dashNoHdcp }
        // The inner return exits the function, so the dash manifest comes back only when a
        // non-HDCP one also exists; otherwise null.
        return dashNoHdcp?.let { return dashHdcp }
    }

    private fun getDashNoHdcp(): Manifest? {

        return manifests.firstOrNull { it.type == ManifestType.dashNoHdcp }
            ?: manifests.firstOrNull { it.type == ManifestType.dash }
    }

    /**
     * Judged by the first manifest alone; an empty list makes this getter throw.
     */
    val isDrmProtected: Boolean
        get() =
            this.manifests[0].drmType != DrmType.none


    fun getPreferredManifest(preferHdcp: Boolean): Manifest? {

        if (isDrmProtected) {
            val dashHdcp = getDashHdcp()
            val dashNoHdcp = getDashNoHdcp()

            // With only a plain dash manifest, both branches yield that same manifest.
            return if (preferHdcp && dashHdcp != null) {
                dashHdcp
            } else {
                dashNoHdcp
            }
        } else {
            return manifests.firstOrNull { it.type == ManifestType.hls }
        }
    }
}
