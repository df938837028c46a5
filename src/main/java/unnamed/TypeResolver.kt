/*
 * Looks a key up in TypeRegistry and falls back to TypeFallback when it is missing.
 */
package unnamed

object TypeResolver {

    @JvmStatic
    fun resolveType(key: TypeKey): FilterCondition {
        return (TypeRegistry.mappings.get(key) as FilterCondition?) ?: TypeFallback.resolve(key)
    }

}
