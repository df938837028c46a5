/*
 * Abstract class descriptor base that leaves both member-scope lookups, plain and refined with
 * type attributes, to subclasses.
 */
package unnamed

abstract class ClassDescriptorBase : ClassDescriptor {
    abstract fun getRefinedMemberScope(attributes: TypeAttributes, kotlinTypeRefiner: Modality): MemberScope

    abstract fun getMemberScope(kotlinTypeRefiner: Modality): MemberScope
}
