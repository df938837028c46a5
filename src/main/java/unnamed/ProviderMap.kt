/*
 * Indexes the bundle's type descriptors by class path once, at construction. find then builds a
 * new ProviderEntry, with a fresh owner from factory, for each hit and returns null for unknown
 * keys.
 */
package unnamed

internal class ProviderMap(
    bundle: MessageBundle,
    val context: NameLookupTable,
    val cache: CacheHandle,
    val factory: OwnerFactory,
) : DataProvider {
    /**
     * If two descriptors resolve to the same class path, only the later one is kept.
     */
    private val entries = bundle.types.associateBy {
        context.classPathAt(it.nameIndex)
    }

    override fun find(key: ClassPathInfo): ProviderEntry? {
        return entries[key]?.let { descriptor ->
            val owner = factory(key)
            ProviderEntry(context, descriptor, cache, owner)
        }
    }
}
