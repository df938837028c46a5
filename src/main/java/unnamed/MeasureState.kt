/*
 * Mutable holder for focus, selection and enabled flags, an index and nav config values, all
 * starting at -1.
 */
package unnamed

class MeasureState {
    var isFocused = false
    var isSelected = false
    var isEnabled = false
    val config = NavigationOptions.ConfigBuilder().apply {
        popUpToId = -1
        enterAnim = -1
        exitAnim = -1
        popEnterAnim = -1
        popExitAnim = -1
    }
    var index = -1
}
