/*
 * Maps video DTOs to ReducedVideoModels, with images converted by VideoImagesDtoMapper. Each
 * model's progress comes from the current user's progress list.
 */
package com.talletix.kapi.mappers

import com.talletix.models.ReducedVideoModel
import com.talletix.utils.AuthService
import org.openapitools.kapi.models.ReducedVideoDto

class ReducedVideoDtoMapper : EntityMapper<ReducedVideoDto, ReducedVideoModel> {

    fun toReducedVideoModels(from: List<ReducedVideoDto>): List<ReducedVideoModel> = from.map {
        ReducedVideoModel(
            videoId = it.videoId,
            title = it.title,
            isKids = it.isKids,
            isSilent = it.isSilent,
            needsTitleTreatment = it.needsTitleTreatment,
            imagesList = VideoImagesDtoMapper.toVideoImageModels(it.images)
        ).apply {
            // ensure video progress data always synced
            videoProgress = AuthService.getInstance().user.progressList.firstOrNull { it.videoId == videoId }
        }
    }
}
