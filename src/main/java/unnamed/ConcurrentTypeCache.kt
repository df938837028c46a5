/*
 * Bundles a context and type-parameter lookup with a thread-safe UnionOp-to-CachedScope map.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap

class ConcurrentTypeCache(
    val context: DescriptorContext,
    val typeParameterResolver: TypeParameterLookup
) {
    val cache = ConcurrentHashMap<UnionOp, CachedScope>()
}
