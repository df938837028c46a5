/*
 * Translates nullable serialized member kinds and visibilities one to one into descriptor kinds
 * and visibility constants. Each method uses a single when, with a default for anything it does
 * not list.
 */
package unnamed

object KindMapper {

  @JvmStatic
  fun toDescriptorKind(kind: ProtoMemberKind?): CallableMember.Kind {
    // Null or any kind not listed here maps to DECLARATION.
    return when (kind) {
      ProtoMemberKind.DECLARATION -> CallableMember.Kind.DECLARATION
      ProtoMemberKind.FAKE_OVERRIDE -> CallableMember.Kind.FAKE_OVERRIDE
      ProtoMemberKind.DELEGATION -> CallableMember.Kind.DELEGATION
      ProtoMemberKind.SYNTHESIZED -> CallableMember.Kind.SYNTHESIZED
      else -> CallableMember.Kind.DECLARATION
    }
  }

  @JvmStatic
  fun toVisibility(visibility: ProtoVisibility?): MemberVisibility {
    // Null or any visibility not listed here maps to PRIVATE.
    return when (visibility) {
      ProtoVisibility.INTERNAL -> VisibilityValues.INTERNAL
      ProtoVisibility.PRIVATE -> VisibilityValues.PRIVATE
      ProtoVisibility.PRIVATE_TO_THIS -> VisibilityValues.PRIVATE_TO_THIS
      ProtoVisibility.PROTECTED -> VisibilityValues.PROTECTED
      ProtoVisibility.PUBLIC -> VisibilityValues.PUBLIC
      ProtoVisibility.LOCAL -> VisibilityValues.LOCAL
      else -> VisibilityValues.PRIVATE
    }
  }
}
