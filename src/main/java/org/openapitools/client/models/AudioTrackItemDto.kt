/*
 * Describes one audio track by label, language code and audio-description flag, and none of the
 * three may be null.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AudioTrackItemDto (

    @Json(name = "label")
    val label: kotlin.String,

    @Json(name = "languageCode")
    val languageCode: kotlin.String,

    @Json(name = "isAudioDescription")
    val isAudioDescription: kotlin.Boolean

)
