/*
 * Factory lambda that returns a new ViewModelInstance on each invoke.
 */
package unnamed

class ViewModelInitializer(
    val initializer: Initializer<PlayerController>,
) : () -> Any {

    override fun invoke(): Any {
        return ViewModelInstance()
    }
}
