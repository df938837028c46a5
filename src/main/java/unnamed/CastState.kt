package unnamed

/**
 * The cast play's error state: NONE until a play fails, then UPDATED (no connected cast session)
 * or CHROMECAST_UPDATED (a connected session) once the error fields are set.
 */
enum class CastState {
    NONE,
    UPDATED,
    CHROMECAST_UPDATED
}
