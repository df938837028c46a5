package unnamed

/** The text button at the end of the toolbar: none, or a link to sign in or to sign up. */
enum class ToolbarAction {
    NONE,
    SIGN_IN,
    SIGN_UP
}
