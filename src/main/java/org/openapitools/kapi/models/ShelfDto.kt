/*
 * Moshi model of one shelf: its id, name, type, count and reduced videos. It also holds optional
 * term ids, video id, display mode and free flag, each defaulting to null.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

data class ShelfDto (

    @Json(name = "count")
    val count: kotlin.Int,

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "shelfId")
    val shelfId: kotlin.String,

    @Json(name = "shelfType")
    val shelfType: ShelfDto.ShelfType,

    @Json(name = "list")
    val list: kotlin.collections.List<ReducedVideoDto>,

    @Json(name = "termIds")
    val termIds: kotlin.collections.List<kotlin.Int>? = null,

    @Json(name = "videoId")
    val videoId: kotlin.Int? = null,

    @Json(name = "displayMode")
    val displayMode: kotlin.Int? = null,

    @Json(name = "free")
    val free: kotlin.Boolean? = null

) {

    /**
    * Values: term,video,unknown,svod
    */
    
    @JsonClass(generateAdapter = false)
    enum class ShelfType(val value: kotlin.String) {
    
        @Json(name = "term")
        term("term"),
    
        @Json(name = "video")
        video("video"),
    
        @Json(name = "unknown")
        unknown("unknown"),
    
        @Json(name = "svod")
        svod("svod")
    }

}
