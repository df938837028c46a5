/*
 * Holds a video id, title, three boolean flags and nested VideoImagesDto, all declared non-null
 * with no defaults.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class ReducedVideoDto (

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
