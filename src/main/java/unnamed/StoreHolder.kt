/*
 * Holds config, scope and producer; creates its Handler once, on construction.
 */
package unnamed

class StoreHolder(
    val config: DataStoreConfig,
    val scope: CoroutineScope,
    val producer: Producer<DataStoreState>,
) {
    val handler = Handler(this, scope)
}
