package unnamed

/** A caption track of the cast receiver's media; id -1 with an empty language is "Off". */
data class SubtitleTrack(
    val name: String,
    val language: String = "",
    val id: Int,
    var selected: Boolean,
)
