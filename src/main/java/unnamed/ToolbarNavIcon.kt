package unnamed

/** The icon at the start of the toolbar: a back arrow, or a cancel cross that leaves the flow. */
enum class ToolbarNavIcon {
    BACK_ARROW,
    CANCEL
}
