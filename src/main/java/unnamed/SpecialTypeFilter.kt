/*
 * Type filter that maps each type argument through mapper. Every branch, and the fallthrough too,
 * returns the mapped value, so the result is always mapper's output. The array and unsigned-array
 * predicates only decide which return is taken.
 */
package unnamed

open class SpecialTypeFilter(context: List<TypedValue2<*>>, val mapper: UnaryFunction<TypeArgument, Annotations>) :
    TypedValue2<List<TypedValue2<*>>>(context) {
    /**
     * Marked final so that subclasses cannot replace this filtering.
     */
    final override fun filterType(t: TypeArgument): Annotations {
        val mapped = mapper.invoke(t)
        if (TypePredicates.isArrayType(mapped))
            return mapped

        if (TypePredicates.isPrimitiveArrayType(mapped))
            return mapped

        if (TypePredicates.isConstructedFrom(mapped, StandardNames2.FqNames.uByteArray.path))
            return mapped

        if (TypePredicates.isConstructedFrom(mapped, StandardNames2.FqNames.uShortArray.path))
            return mapped

        if (TypePredicates.isConstructedFrom(mapped, StandardNames2.FqNames.uIntArray.path))
            return mapped

        if (TypePredicates.isConstructedFrom(mapped, StandardNames2.FqNames.uLongArray.path))
            return mapped
        return mapped
    }
}
