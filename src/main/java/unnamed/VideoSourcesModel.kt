package unnamed

import org.openapitools.kapi.models.PlayManifestDto.DrmType
import org.openapitools.kapi.models.PlayManifestDto.ManifestType

data class VideoSourcesModel(val playId: String, val manifests : List<PlayManifestModel>, val captions : List<CaptionModel>){

    /**
     * Retrieves the preferred manifest based on the provided preference for HDCP (High-bandwidth Digital Content Protection).
     *
     * @param preferHdcp A boolean indicating whether the preference is to select a manifest with HDCP protection.
     * @return The preferred manifest based on the preference for HDCP, or null if not found or applicable.
     */
    fun getPreferredManifest(preferHdcp: Boolean): PlayManifestModel? {
        val hdcpManifest: PlayManifestModel?
        val nonHdcpManifest: PlayManifestModel?

        if (!isDrmProtected()) {
            // Without DRM only an HLS manifest is returned, or null if there is none.
            return manifests.firstOrNull { it.type == ManifestType.hls }
        }

        hdcpManifest = getDashHdcp()
        nonHdcpManifest = getDashNoHdcp()

        return if (preferHdcp && hdcpManifest != null) {
            hdcpManifest
        } else {
            nonHdcpManifest
        }
    }
    fun isDrmProtected(): Boolean {
        // Only the first manifest decides DRM, and an empty list throws IndexOutOfBoundsException.
        return manifests[0].drmType != DrmType.none
    }

    private fun getDashHdcp(): PlayManifestModel? {
        // A dash manifest counts as HDCP only when a dashNoHdcp one also exists. For [dash] alone
        // this gives null, and getDashNoHdcp falls back to that dash.
        return manifests.find { it.type == ManifestType.dash }
            .takeIf { manifests.any { it.type == ManifestType.dashNoHdcp } }
    }

    private fun getDashNoHdcp(): PlayManifestModel? {
        // Falls back to plain dash when no dashNoHdcp exists.
        return manifests.firstOrNull { it.type == ManifestType.dashNoHdcp } ?: manifests.firstOrNull { it.type == ManifestType.dash }
    }
}
