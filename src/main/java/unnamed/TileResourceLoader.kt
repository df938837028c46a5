/*
 * Builds a ResourceSet from the built-in package names, then creates one StyleContext over that
 * set and initializes each entry with it. Each name's file path is opened through a
 * ResourceLoader, and only names whose resource opens get an entry. One ResourceCache is shared by
 * the resolver and the context. The set is returned only after every entry has been initialized.
 */
package unnamed

class TileResourceLoader : ITileSource {
    @JvmField
    val loader = ResourceLoader()

    override fun load(
        environment: StyleEnvironment,
        typeArgument: TypeArgument,
        list: Iterable<Any?>,
        options: StyleOptions,
        callback: StyleCallback,
        cancellationToken: Boolean
    ): ResourceSet {
        val names = StandardNames2.builtInsPackages
        val loadPrecompiledIr = loader::loadResource
        // Only packages whose resource could be opened get an entry
        val resources = names.mapNotNull { name ->
            loadPrecompiledIr(BuiltInsSerialization.getBuiltInsFilePath(name))?.let { stream ->
                ResourceEntry.create(name, environment, typeArgument, stream)
            }
        }

        val resourceSet = ResourceSet(resources)

        // The same cache instance is passed to both the resolver and the context, so both read and
        // write one store.
        val cache = ResourceCache(environment, typeArgument)
        val protocol = BuiltInsSerialization.protocol
        val resolver = StyleResolver(typeArgument, cache, protocol)
        val context = StyleContext(
            environment,
            typeArgument,
            ResourceAdapter(resourceSet, 0),
            resolver,
            resourceSet,
            list,
            cache,
            callback,
            options,
            protocol.registry,
            null,
            EnvironmentHandle(environment),
            851968
        )
        // Entries are created first and initialized only here because the context they need wraps
        // the set that contains them.
        resources.forEach { entry -> entry.initialize(context) }

        return resourceSet
    }
}
