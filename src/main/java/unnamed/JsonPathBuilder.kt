/*
 * Renders a JSON path from two parallel stacks: values holds a descriptor or key per depth,
 * indices the element position at that depth, and size is the top index, so entries 0 through size
 * are read. A list descriptor adds "[i]", any other descriptor adds ".name", the marker adds
 * nothing and any other value is quoted as a map key, for example "$.items[2]['k']".
 */
package unnamed

class JsonPathBuilder {

    object EmptyMarker

    lateinit var values: Array<Any?>

    lateinit var indices: IntArray

    var size: Int = 0

    fun buildPath(): String {
        val builder = StringBuilder()
        builder.append('$')
        for (i in 0 until size + 1) {
            when (val desc = values[i]) {
                is ObjectSequence -> {
                    when {
                        desc.type == StructureKinds.ListKind -> {
                            val index = indices[i]
                            if (index != -1) { // -1 means no list index is set
                                builder.append('[')
                                builder.append(indices[i])
                                builder.append(']')
                            }
                        }
                        // A negative index means no element has been entered at this depth, so
                        // nothing is appended.
                        indices[i] >= 0 -> builder.append('.').append(desc.getElementName(indices[i]))
                    }
                }
                // Markers add nothing to the path
                EmptyMarker -> {
                }

                else -> builder.append("['").append(desc).append("']")
            }
        }
        return builder.toString()
    }

    override fun toString(): String = buildPath()
}
