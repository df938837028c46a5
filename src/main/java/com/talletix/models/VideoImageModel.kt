package com.talletix.models

import com.talletix.kapi.VideoImageType

import java.io.Serializable

/**
 * The data model for an Images object.
 */
data class VideoImageModel(
    var type: VideoImageType,
    var urlSmall: String,
    var urlMedium: String,
    var urlLarge: String

) : Serializable
