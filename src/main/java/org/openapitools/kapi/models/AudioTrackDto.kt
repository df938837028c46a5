package org.openapitools.kapi.models

import unnamed.yg2

/**
 * list is required and non-null, but it may be empty.
 */
data class AudioTrackDto (

    @yg2(name = "list")
    val list: List<AudioTrackItemDto>

)
