package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * Only the first five fields are required; the four nullable ones default to null, so a shelf
 * builds without them.
 */
data class ShelfDto (

    @PropertyNameAnnotation(name = "count")
    val count: kotlin.Int,

    @PropertyNameAnnotation(name = "name")
    val name: kotlin.String,

    @PropertyNameAnnotation(name = "shelfId")
    val shelfId: kotlin.String,

    @PropertyNameAnnotation(name = "shelfType")
    val shelfType: ShelfDto.ShelfType,

    @PropertyNameAnnotation(name = "list")
    val list: kotlin.collections.List<ReducedVideoDto>,

    @PropertyNameAnnotation(name = "termIds")
    val termIds: kotlin.collections.List<kotlin.Int>? = null,

    @PropertyNameAnnotation(name = "videoId")
    val videoId: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "displayMode")
    val displayMode: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "free")
    val free: kotlin.Boolean? = null

) {

    /**
    * Values: term,video,unknown,svod
    */
    
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class ShelfType(val value: kotlin.String) {
    
        /**
         * Each constant's value repeats its annotation name; keep the two equal when adding types.
         */
        @PropertyNameAnnotation(name = "term")
        term("term"),
    
        @PropertyNameAnnotation(name = "video")
        video("video"),
    
        @PropertyNameAnnotation(name = "unknown")
        unknown("unknown"),
    
        @PropertyNameAnnotation(name = "svod")
        svod("svod")
    }

}
