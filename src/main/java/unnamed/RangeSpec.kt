/*
 * Describes a span by its start and end, with an optional label and style.
 */
package unnamed

interface RangeSpec {
    fun getEnd(): Int

    fun getLabel(): String?

    fun getStart(): Int

    fun getStyle(): RangeStyle?
}
