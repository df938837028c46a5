/*
 * Converts a ShelfDto into a ShelfModel. A null displayMode becomes 0, null termIds an empty list
 * and a null free flag false. Videos pass through ReducedVideoDtoMapper, so each carries the
 * user's progress.
 */
package com.talletix.kapi.mappers

import unnamed.ShelfModel
import org.openapitools.kapi.models.ShelfDto

class ShelfDtoMapper : EntityMapper<ShelfDto, ShelfModel> {

    fun toShelfModel(from: ShelfDto): ShelfModel = with(from) {
        ShelfModel(
            shelfId = shelfId,
            type = shelfType,
            title = name,
            videoId = videoId,
            displayMode = displayMode ?: 0,
            termIds = termIds ?: listOf(),
            totalVideos = count,
            videos = ReducedVideoDtoMapper().toReducedVideoModels(from.list).toMutableList(),
            isFree = free ?: false
        )
    }
}
