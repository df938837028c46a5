/*
 * Converts a ShelfGroupDto into a ShelfGroupModel, with each remaining shelf going through
 * ShelfDtoMapper.
 */
package com.talletix.kapi.mappers

import com.talletix.models.ShelfGroupModel
import org.openapitools.kapi.models.ShelfGroupDto

object ShelfGroupDtoMapper : EntityMapper<ShelfGroupDto, ShelfGroupModel> {

    /**
     * Builds the shelf group, keeping only shelves that have items.
     */
    @JvmStatic
    fun toShelfGroupModel(from: ShelfGroupDto): ShelfGroupModel =
        with(from) {
            ShelfGroupModel(
                totalShelves = count,
                shelves = list
                    .filter { it.count > 0 }
                    .map(ShelfDtoMapper()::toShelfModel)
                    .toMutableList()
            )
        }

}
