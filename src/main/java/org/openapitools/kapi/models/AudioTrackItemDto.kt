package org.openapitools.kapi.models

import unnamed.yg2

/**
 * All three fields are required; isAudioDescription has no default.
 */
data class AudioTrackItemDto (

    @yg2(name = "label")
    val label: String,

    @yg2(name = "languageCode")
    val languageCode: String,

    @yg2(name = "isAudioDescription")
    val isAudioDescription: Boolean

)
