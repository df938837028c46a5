/*
 * Flattens a video DTO's landscape and poster image sets into a list of VideoImageModel entries,
 * one per image type, each carrying the small, medium and large values of that set.
 */
package com.talletix.kapi.mappers

import com.talletix.kapi.VideoImageType
import com.talletix.models.VideoImageModel

import org.openapitools.kapi.models.VideoImagesDto

class VideoImagesDtoMapper : EntityMapper<VideoImagesDto, List<VideoImageModel>> {
    companion object {
        @JvmStatic
        fun toVideoImageModels(dto: VideoImagesDto): List<VideoImageModel> {
            // The result always holds exactly two entries, landscape first, then poster.
            return listOf(
                    VideoImageModel(
                            VideoImageType.LANDSCAPE,
                            dto.landscapes.small,
                            dto.landscapes.medium,
                            dto.landscapes.large
                    ),
                    VideoImageModel(
                            VideoImageType.POSTER,
                            dto.posters.small,
                            dto.posters.medium,
                            dto.posters.large
                    )
            )
        }
    }
}
