/*
 * Provides a node path, an optional flow host and an optional navigation graph.
 */
package unnamed

interface NavigationOwner : Mapper {
    fun getPath(): NodePath
    val flowHost: TypeArgument?
    fun getNavGraph(): GraphScope?

}
