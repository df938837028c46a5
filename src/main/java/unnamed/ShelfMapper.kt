/*
 * Converts a ShelfDto into a ShelfModel, delegating its video list to VideoMapper.
 */
package unnamed

import org.openapitools.kapi.models.ShelfDto

object ShelfMapper {

    /**
     * Absent displayMode, free and termIds become 0, false and empty; videos go into a new
     * ArrayList.
     */
    fun toShelf(dto: ShelfDto): ShelfModel {
        return ShelfModel(
            shelfId = dto.shelfId,
            title = dto.name,
            type = dto.shelfType,
            displayMode = dto.displayMode ?: 0,
            isFree = dto.free ?: false,
            videoId = dto.videoId,
            termIds = dto.termIds ?: emptyList(),
            totalVideos = dto.count,
            videos = ArrayList(
                VideoMapper.toVideoModels(dto.list)
            )
        )
    }
}
