/*
 * Turns a polymorphic video DTO into a VideoItem. It picks the payload that matches the DTO's type
 * and copies it through a JSON round trip in convert. It then fills in landscape and poster image
 * models, the type, and the fields specific to that variant. Each branch returns its own item, and
 * a type matching no branch is reported through ErrorHandler and yields null. Conversion failures
 * are printed, reported and rethrown, so callers of mapPolymorph see them.
 */
package unnamed

import com.google.gson.Gson
import org.openapitools.kapi.models.VideoPolymorphDto

object VideoPolymorphConverter {

    //DTOの種類ごとにVideoItemへ変換する
    @JvmStatic
    fun mapPolymorph(dto: VideoPolymorphDto): VideoItem? {
        val landscape = ImageType.LANDSCAPE
        val poster = ImageType.POSTER
        when (dto.type) {
            VideoPolymorphDto.Type.playlist -> {
                // The !! throws if the payload for the declared type is absent.
                val video = convert(dto.playlist!!)
                val images = VideoImageModel(landscape, dto.playlist.images.landscapes.small, dto.playlist.images.landscapes.medium, dto.playlist.images.landscapes.large)
                val images2 = VideoImageModel(poster, dto.playlist.images.posters.small, dto.playlist.images.posters.medium, dto.playlist.images.posters.large)
                // The list holds the landscape sizes first, then the poster sizes.
                video.imagesList = ArrayUtils2.listOf(images, images2)
                video.type = VideoPolymorphDto.Type.playlist
                video.itemCount = dto.playlist.itemCount
                return video
            }
            VideoPolymorphDto.Type.collection -> {
                val videoFake = convert(dto.collection!!)
                val images = VideoImageModel(landscape, dto.collection.images.landscapes.small, dto.collection.images.landscapes.medium, dto.collection.images.landscapes.large)
                val images2 = VideoImageModel(poster, dto.collection.images.posters.small, dto.collection.images.posters.medium, dto.collection.images.posters.large)
                videoFake.imagesList = ArrayUtils2.listOf(images, images2)
                videoFake.type = VideoPolymorphDto.Type.collection
                videoFake.itemCount = dto.collection.itemCount
                // Only collections get a collectionType here; the other branches leave it as the
                // JSON copy set it.
                videoFake.collectionType = dto.collection.collectionType
                return videoFake
            }
            VideoPolymorphDto.Type.video -> {
                val videoItem = convert(dto.video!!)
                val images = VideoImageModel(landscape, dto.video.images.landscapes.small, dto.video.images.landscapes.medium, dto.video.images.landscapes.large)
                val images2 = VideoImageModel(poster, dto.video.images.posters.small, dto.video.images.posters.medium, dto.video.images.posters.large)
                videoItem.imagesList = ArrayUtils2.listOf(images, images2)
                videoItem.type = VideoPolymorphDto.Type.video
                //ユーザーがいればその視聴進捗を設定
                videoItem.videoProgress = AuthSession.getCachedApi().user?.getVideoProgress(videoItem)
                return videoItem
            }
        }
        // Reached only when dto.type matches none of the three branches, for example when it is
        // null.
        ErrorHandler.unexpectedBranch()
        return null
    }			

	@JvmStatic
	fun convert(e: Any?): VideoItem {
			// Serializes the object to JSON and parses it back as a VideoItem, so only fields
			// whose JSON names match are copied.
			try {
				val g = Gson()
				val result = g.fromJson(g.toJson(e), VideoItem::class.java)
				return result
			} catch (e: Throwable) {
				e.printStackTrace()
				CrashReporter.report(e)
				throw e
			}
	}

}
