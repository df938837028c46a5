/*
 * Moshi-mapped video summary where every field is required and non-nullable, and images is nested
 * as a VideoImagesDto.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class ReducedVideoDto(
    @Json(name = "videoId")
    val videoId: Int,

    @Json(name = "isKids")
    val isKids: Boolean,

    @Json(name = "needsTitleTreatment")
    val needsTitleTreatment: Boolean,

    @Json(name = "isSilent")
    val isSilent: Boolean,

    @Json(name = "title")
    val title: String,

    @Json(name = "images")
    val images: VideoImagesDto
)
