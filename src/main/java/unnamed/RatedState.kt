package unnamed

/** Rating state of the movie detail screen. */
enum class RatedState {
    NONE
}
