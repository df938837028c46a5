package unnamed

/** Whether a progress entry belongs to the video with this id. */
object ProgressMatcher {
    @JvmStatic
    fun matches(videoId: Int, model: VideoProgressModel): Boolean = model.videoId == videoId
}
