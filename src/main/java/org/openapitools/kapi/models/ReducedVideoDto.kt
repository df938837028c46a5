package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Every field is required; images is a nested object that is never null, and videoId is an Int.
 */
data class ReducedVideoDto(
    @PropertyNameAnnotation(name = "videoId")
    val videoId: Int,

    @PropertyNameAnnotation(name = "isKids")
    val isKids: Boolean,

    @PropertyNameAnnotation(name = "needsTitleTreatment")
    val needsTitleTreatment: Boolean,

    @PropertyNameAnnotation(name = "isSilent")
    val isSilent: Boolean,

    @PropertyNameAnnotation(name = "title")
    val title: String,

    @PropertyNameAnnotation(name = "images")
    val images: VideoImagesDto
)
