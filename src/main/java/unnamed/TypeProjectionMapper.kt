/*
 * Maps a type parameter to a type by projecting its simple type through the substitutor with
 * INVARIANT policy, then approximating the result.
 */
package unnamed

internal class TypeProjectionMapper(@JvmField val typeContext: TypeSystemContext, @JvmField val projector: TypeSubstitutor) : TypeContext.Arguments.Mapper() {
    override fun substituteType(context: TypeContext, type: TypeParameter): Type {
        // The run block lets approximateType resolve against typeContext as its receiver.
        return typeContext.run {
            approximateType(
                projector.project(
                    type.toSimpleType(),
                    CascadePolicy.INVARIANT
                )
            )
        }
    }
}
