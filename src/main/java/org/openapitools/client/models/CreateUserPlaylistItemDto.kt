package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * Create a new playlist item. Each item can be a full or partial video. &lt;aside class&#x3D;\&quot;notice\&quot;&gt;All parameters listed here are &lt;strong&gt;required&lt;/strong&gt;.&lt;/aside&gt; 
 */
data class CreateUserPlaylistItemDto (

    @Json(name = "clipStartSeconds")
    val clipStartSeconds: kotlin.Int,

    @Json(name = "clipEndSeconds")
    val clipEndSeconds: kotlin.Int,

    @Json(name = "videoId")
    val videoId: kotlin.Int,

    @Json(name = "title")
    val title: kotlin.String,

    @Json(name = "description")
    val description: kotlin.String

)
