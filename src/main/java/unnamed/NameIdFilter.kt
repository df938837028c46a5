/*
 * Data class that adds an integer id to a NamedCounter's count and name, with equality over all
 * three.
 */
package unnamed

data class NameIdFilter(
    override val count: Int,
    override val name: String,
    val id: Int
) : NamedCounter()
