package unnamed

/**
 * Block run in a write scope: takes the next version, writes [newData] and, when
 * [updateCache] is set, stores the data with its hash and version in the cache.
 */
fun writeDataBlock(
    newVersion: IntHolder,
    store: DataStoreCore<Any?>,
    newData: Any?,
    updateCache: Boolean
): suspend (WriteScope) -> Unit = { scope ->
    newVersion.value = store.versionCounter().nextVersion()
    scope.writeData(newData)
    if (updateCache) {
        // A null value is cached with hash 0, under the version just written.
        store.cache.update(CachedData(newData?.hashCode() ?: 0, newVersion.value, newData))
    }
}
