/*
 * Converts a play response into a VideoSourcesModel: playId is copied, each manifest goes through
 * toManifest, and each caption becomes a Caption whose files become CaptionFile entries. Both
 * lists are returned mutable.
 */
package com.talletix.kapi.mappers

import com.talletix.models.Caption
import com.talletix.models.CaptionFile
import com.talletix.models.Manifest
import com.talletix.models.VideoSourcesModel
import org.openapitools.kapi.models.CreatePlayResponseDto
import org.openapitools.kapi.models.PlayManifestDto

object CreatePlayResponseDtoMapper : EntityMapper<CreatePlayResponseDto, VideoSourcesModel> {

    @JvmStatic
    fun toVideoSources(from: CreatePlayResponseDto): VideoSourcesModel =
        with(from) {
            VideoSourcesModel(
                playId,
                manifests = manifests.map { toManifest(it) }.toMutableList(),
                captions = captions.map {
                    Caption(it.language, it.label, it.files.map { file -> CaptionFile(file.type, file.url) })
                }.toMutableList()
            )
        }

    private fun toManifest(from: PlayManifestDto) = with(from) {
        // Copies the six fields positionally, so their order must follow Manifest's constructor.
        Manifest(manifestType, url, drmType, storageService, cdn, drmLicenseID)
    }

}
