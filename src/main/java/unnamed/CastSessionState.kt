package unnamed

/** The cast session's state as the movie detail screen observes it; NONE resets it. */
enum class CastSessionState {
    NONE
}
