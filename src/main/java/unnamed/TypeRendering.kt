/*
 * Builds a multi-line debug text of a type, then walks its descriptor chain through each container
 * until null, printing each node's name and class.
 */
package unnamed

fun describeType(type: KotlinType): String = buildString {
    append("type: $type"); appendLine()
    append("hashCode: ${type.hashCode()}"); appendLine()
    append("javaClass: ${type.javaClass.canonicalName}"); appendLine()
    var node: ClassDescriptorNode? = type.typeDescriptorNode
    while (node != null) {
        append("fqName: ${FqNameRenderer.instance.render(node)}"); appendLine()
        append("javaClass: ${node.javaClass.canonicalName}"); appendLine()
        node = node.container
    }
}
