/*
 * Moshi-mapped shelf record: count, name, shelfId, shelfType and list have no defaults and must be
 * present in the JSON, while termIds, videoId, displayMode and free fall back to null when the key
 * is absent.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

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
    @JsonClass(generateAdapter = false)
    @Suppress("EnumEntryName")
    enum class ShelfType(val value: kotlin.String){
        @Json(name = "term") term("term"),
        @Json(name = "video") video("video"),
        @Json(name = "unknown") unknown("unknown"),
        @Json(name = "svod") svod("svod");
    }
}
