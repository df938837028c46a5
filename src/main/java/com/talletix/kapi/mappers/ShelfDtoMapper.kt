package com.talletix.kapi.mappers

import com.talletix.models.ShelfModel
import org.openapitools.kapi.models.ShelfDto

class ShelfDtoMapper : EntityMapper<ShelfDto, ShelfModel> {

    fun toShelfModel(from: ShelfDto): ShelfModel = with(from) {
        // Missing values default to display mode 0, no term ids and not free.
        ShelfModel(
            shelfId = shelfId,
            shelfType = shelfType,
            name = name,
            videoId = videoId,
            displayMode = displayMode ?: 0,
            termIds = termIds ?: listOf(),
            count = count,
            videoList = ReducedVideoDtoMapper().toReducedVideoModels(from.list).toMutableList(),
            free = free ?: false
        )
    }
}
