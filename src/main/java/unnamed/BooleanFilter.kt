/*
 * Data class that adds a boolean value to a count and name, which override NamedCounter's members.
 */
package unnamed

data class BooleanFilter(
    override val count: Int,
    override val name: String,
    val value: Boolean
) : NamedCounter()
