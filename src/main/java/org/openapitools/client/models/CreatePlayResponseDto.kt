package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Moshi-mapped response with a play id plus non-null lists of play manifests and caption files.
 */
data class CreatePlayResponseDto (

    @Json(name = "playId")
    val playId: kotlin.String,

    @Json(name = "manifests")
    val manifests: kotlin.collections.List<PlayManifestDto>,

    @Json(name = "captions")
    val captions: kotlin.collections.List<CaptionFilesDto>

)
