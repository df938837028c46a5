/*
 * Wraps a watchlist entry's polymorphic video, mapped by VideoMultiMapper, in a WatchlistItemModel
 * together with the item id and the video's id.
 */
package com.talletix.kapi.mappers

import com.talletix.models.WatchlistItemModel
import com.talletix.utils.AuthService

import org.openapitools.kapi.models.WatchlistItemDto

class WatchlistItemDtoMapper : EntityMapper<WatchlistItemDto, WatchlistItemModel> {
    companion object {
        @JvmStatic
        fun toWatchlistItemModel(dto: WatchlistItemDto): WatchlistItemModel {
            val videoModel = VideoMultiMapper.mapPolymorphToVideoModel(dto.video)
            // Sets progress for every variant, overwriting the value the mapping already set for
            // plain videos.
            videoModel.videoProgress = AuthService.getInstance().user?.getVideoProgress(videoModel)
            return WatchlistItemModel(
                    dto.itemId,
                    videoModel.videoId,
                    videoModel
            )
        }
    }
}
