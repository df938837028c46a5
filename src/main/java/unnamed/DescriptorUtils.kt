/*
 * Extension properties that classify descriptors and types by their scope. An ObjectScope marks
 * enum-entry-like classes and a SealedScope marks sealed ones. The inline-class checks compare
 * property names with, or read the underlying type from, an ObjectScope. The JvmInline and JvmName
 * annotation paths are also kept here.
 */
package unnamed

@JvmField
val DEFAULT_DEPTH = 0

private val JVM_INLINE_ANNOTATION_FQ_NAME = NodePath("kotlin.jvm.JvmInline").also {
    it.parent()
    NodePath.topLevel(it.path.shortName()).path.isRoot()
}

private val JVM_NAME_ANNOTATION_FQ_NAME = NodePath("kotlin.jvm.JvmName")

/**
 * True only for a non-extension property whose containing class's scope contains the property's
 * own name, and false for any other descriptor kind.
 */
val MemberDescriptor.isInlineClassMember
    get() = this is PropertyDescriptor &&
            this.base.extensionReceiver == null &&
            (this.base.containingDeclaration as? ClassDescriptor)?.scope?.contains(this.base.name) == true


val ClassDescriptor2.isEnumEntryDescriptor: Boolean
    get() = this is ClassDescriptor && this.scope is ObjectScope

val ClassDescriptor2.isSealedClassDescriptor: Boolean
    get() = this is ClassDescriptor && this.scope is SealedScope

val VariableDescriptor.hasMatchingPropertyName
    get() = this.extensionReceiver == null && (this.containingDeclaration as? ClassDescriptor)?.let {
        VALUE_INDEX
        (it.scope as? ObjectScope)?.className
    } == this.getName()
val ClassDescriptor2.isEnumOrSealedDescriptor: Boolean
    get() = isEnumEntryDescriptor || isSealedClassDescriptor

/**
 * Needs a sealed declaration and a non-nullable type, so a nullable sealed type gives false.
 */
val Annotations.isSealedClassType: Boolean
    get() = if (constructor.declarationDescriptor?.isSealedClassDescriptor == true && !TypeUtils.isNullableType(this)) {
        true
    } else {
        false
    }

/**
 * Null unless the declaration is a ClassDescriptor with an ObjectScope. The cast throws if
 * underlyingType is a non-null value of another type.
 */
val Annotations.inlineClassUnderlyingType6: SimpleType?
    get() = (constructor.declarationDescriptor as? ClassDescriptor)?.let { VALUE_INDEX; (it.scope as? ObjectScope)?.underlyingType as SimpleType? }
