package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Both lists are non-nullable, so having no items means an empty list, not null.
 */
data class CreatePlayResponseDto (
    @PropertyNameAnnotation(name = "playId")
    val playId: kotlin.String,
    @PropertyNameAnnotation(name = "manifests")
    val manifests: kotlin.collections.List<PlayManifestDto>,
    @PropertyNameAnnotation(name = "captions")
    val captions: kotlin.collections.List<CaptionFilesDto>
)
