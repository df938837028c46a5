/*
 * Bundles a string play id with lists of manifest and caption DTOs, all required when Moshi parses
 * it.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class CreatePlayResponseDto (
    @Json(name = "playId")
    val playId: kotlin.String,
    @Json(name = "manifests")
    val manifests: kotlin.collections.List<PlayManifestDto>,
    @Json(name = "captions")
    val captions: kotlin.collections.List<CaptionFilesDto>
)
