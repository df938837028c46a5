package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * videoId and videoPageId are required. feedId, playlistParentId and children default to null when
 * absent.
 */
data class VideoIdDto (
    @PropertyNameAnnotation(name = "videoId")
    val videoId: Int,
    @PropertyNameAnnotation(name = "videoPageId")
    val videoPageId: Int,
    @PropertyNameAnnotation(name = "feedId")
    val feedId: Int? = null,
    @PropertyNameAnnotation(name = "playlistParentId")
    val playlistParentId: Int? = null,
    @PropertyNameAnnotation(name = "children")
    val children: List<Int>? = null
)
