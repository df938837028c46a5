/*
 * An abstract SimpleType pair whose overridden properties all read straight from an abstract
 * delegate, so a subclass only chooses which SimpleType stands in and how combine renders two
 * option sets. handlers and compoundCollection are final, so subclasses cannot redirect them.
 */
package unnamed

abstract class BaseDelegate(
    val primary: SimpleType,
    val secondary: SimpleType,
) : CoroutineContextHolder(), DelegatingType {

    abstract val delegate: SimpleType
        get

    final override val handlers: List<TypedValueSource>
        get () = delegate.handlers


    override val dataClasses: Annotations3
        get () = delegate.dataClasses

    final override val compoundCollection: KotlinType
        get () = delegate.compoundCollection

    override val packageDeclaration: Boolean
        get () = delegate.packageDeclaration

    override val helpScope: MemberScope
        get () = delegate.helpScope

    override fun toString(): String = FqNameRenderer.DEFAULT.renderType(this)

    abstract fun combine(
        inputType1: RenderOptions,
        inputType2: RenderOptions
    ): String
}
