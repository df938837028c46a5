/*
 * Two kinds of state share the lookup context, the options and the owner. ComputedState derives
 * its path from a type descriptor and may link to a parent. ValueState holds a path that was given
 * directly. toString shows the subclass name followed by the resolved path.
 */
package unnamed

internal sealed class ResultState(
    val context: NameLookup,
    val options: OptionSet,
    val owner: SourceOwner,
) {
    abstract fun resolve(): NodePath

    final override fun toString(): String =
        buildString {
            append(this@ResultState::class.java.simpleName)
            append(": ")
            append(resolve())
        }

    class ComputedState(
        val descriptor: TypeMessage,
        context: NameLookup,
        options: OptionSet,
        owner: SourceOwner,
        val parent: ComputedState?,
    ) : ResultState(context, options, owner) {
        val key: ClassPathInfo = context.classPathAt(descriptor.nameIndex)
        /**
         * Falls back to CLASS when the flags give no kind.
         */
        val kind: TypeMessage.Kind = FlagFields.KIND.get(descriptor.flags) ?: TypeMessage.Kind.CLASS
        val enabled: Boolean = FlagFields.INNER.get(descriptor.flags)

        override fun resolve(): NodePath = key.toNodePath()
    }

    class ValueState(
        val result: NodePath,
        context: NameLookup,
        options: OptionSet,
        owner: SourceOwner,
    ) : ResultState(context, options, owner) {
        override fun resolve(): NodePath = result
    }
}
