/*
 * Groups a playback manifest's URL, storage, CDN and DRM license details, using the
 * PlayManifestDto enums for its types.
 */
package com.talletix.models

import org.openapitools.kapi.models.PlayManifestDto

data class Manifest(
    val type: PlayManifestDto.ManifestType,
    val url: String,
    val drmType: PlayManifestDto.DrmType,
    val storageService: String,
    val cdn: String,
    val drmLicenseId: String
)
