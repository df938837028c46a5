package unnamed

/**
 * States of a request to the server. The memberships list reads them by ordinal (ResultObserver),
 * so the first six keep their order.
 */
enum class RequestState {
    IDLE,
    SWITCHED,
    ADD_MEMBERSHIP,
    LOADED,
    LOAD_FAILED,
    SWITCH_FAILED,
    LOADING,
    SUCCESS,
    FAILED
}
