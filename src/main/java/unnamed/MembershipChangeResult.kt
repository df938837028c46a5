package unnamed

/**
 * Results the More screens observe. The More header reads them by ordinal (ResultHandler), so the
 * first six keep their order.
 */
enum class MembershipChangeResult {
    NONE,
    USER_LOADED,
    KIDS_MODE_REQUESTED,
    LAYOUT_REFRESH,
    LOAD_FAILED,
    SWITCH_FAILED,
    SUCCESS,
    INVALID_CODE,
    FAILURE_UNKNOWN
}
