/*
 * Maps a polymorphic video DTO into a single VideoModel, whichever variant it holds. The chosen
 * variant is copied by round-tripping it through Gson JSON. Images, the variant type and
 * variant-specific counts are then set by hand. Plain videos also get the signed-in user's
 * progress from AuthService.
 */
package com.talletix.kapi.mappers

import com.google.gson.Gson
import com.talletix.models.VideoModel
import com.talletix.utils.AuthService

import io.sentry.Sentry

import org.openapitools.kapi.models.VideoPolymorphDto

class VideoMultiMapper {
    companion object {
        @JvmStatic
        fun convertToVideoModel(o: Any): VideoModel {
            return try {
                val gson = Gson()
                // Serialising and re-parsing copies each JSON field whose name matches a
                // VideoModel property; fields with no match are dropped.
                gson.fromJson(gson.toJson(o), VideoModel::class.java)
            } catch (t: Throwable) {
                t.printStackTrace()
                Sentry.captureException(t)
                // The error is rethrown after it is reported, so a payload that cannot be
                // converted still fails the caller.
                throw t
            }
        }

        @JvmStatic
        fun mapPolymorphToVideoModel(dto: VideoPolymorphDto): VideoModel {
            return when (dto.type) {
                VideoPolymorphDto.Type.video -> {
                    // The payload must match the type tag; a missing video throws
                    // NullPointerException here.
                    var videoDto = dto.video!!

                    var videoModel = convertToVideoModel(videoDto)
                    videoModel.imagesList = VideoImagesDtoMapper.toVideoImageModels(videoDto.images)
                    videoModel.type = VideoPolymorphDto.Type.video

                    // Null when no user is signed in, because the safe call short-circuits.
                    videoModel.videoProgress =
                            AuthService.getInstance().user?.getVideoProgress(videoModel)

                    return videoModel
                }

                VideoPolymorphDto.Type.collection -> {
                    val collection = dto.collection!!

                    var videoModel = convertToVideoModel(collection)
                    videoModel.imagesList = VideoImagesDtoMapper.toVideoImageModels(collection.images)
                    videoModel.type = VideoPolymorphDto.Type.collection
                    videoModel.itemCount = collection.itemCount
                    videoModel.collectionType = collection.collectionType

                    return videoModel
                }

                VideoPolymorphDto.Type.playlist -> {
                    val playlist = dto.playlist!!

                    var videoModel = convertToVideoModel(playlist)
                    videoModel.imagesList = VideoImagesDtoMapper.toVideoImageModels(playlist.images)
                    videoModel.type = VideoPolymorphDto.Type.playlist
                    videoModel.itemCount = playlist.itemCount

                    return videoModel
                }
            }
        }
    }
}
