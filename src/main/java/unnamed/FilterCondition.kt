/*
 * Abstract declaration test with a negated counterpart, printed as its descriptor's asString text.
 */
package unnamed

abstract class FilterCondition {

    abstract val descriptor: TypeKey

    abstract val name: String

    abstract fun matches(context: DescriptorContext, header: DeclarationDescriptor, layers: ClassDescriptor2): Boolean

    abstract fun negate(): FilterCondition

    final override fun toString(): String {
        return descriptor.asString()
    }
}
