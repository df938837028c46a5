/*
 * Java property descriptor built from a getter, an optional setter and a property member;
 * modality, visibility and source come from the getter, and mutability comes from whether a setter
 * exists.
 */
package unnamed

class JavaOverrideProperty(
    containingDeclaration: ClassDescriptor,
    @JvmField val getter: FunctionMember,
    @JvmField val setter: FunctionMember?,
    @JvmField val property: PropertyMember
) : JavaPropertyBase(
    containingDeclaration,
    AnnotationSet.Empty,
    getter.getModality(),
    getter.getVisibility(),
    setter != null,
    property.getName(),
    getter.getSource(),
    null,
    CategoryNode.CopyOptions.DECLARATION,
    false,
    null
)
