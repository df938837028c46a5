package unnamed

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DataStoreInitCoroutine(
  private val store: DataStoreImpl<Any?>,
  private val initializer: DataStoreImpl<Any?>.InitDataStore,
) {
  suspend operator fun invoke(): Any? {
    // The lock guards both the current value and whether updateData may still be called
    val mutex = Mutex()
    var previousValue: Any? = null
    var initTasksFinished = false

    // The stored value is read once before any task runs, and every transform starts from it.
    previousValue = store.readData(true).value

    // Each update runs under the lock and writes a changed value through to the store
    val api =
      object : InitializerApi<Any?> {

        override suspend fun updateData(transform: suspend (t: Any?) -> Any?): Any? {
          mutex.withLock {
            check(!initTasksFinished) {
              "InitializerApi.updateData should not be called after initialization is complete."
            }

            val newValue = transform(previousValue)
            // A transform that returns an equal value (by equals) causes no write.
            if (newValue != previousValue) {
              store.writeData(newValue, false)
              previousValue = newValue
            }
            return previousValue
          }
        }
      }

    // Run every registered init task, then clear the list.
    initializer.initTasks?.forEach { it(api) }
    initializer.initTasks = null

    // Mark initialization as complete so later updateData calls fail.
    mutex.withLock {
      // The flag flips under the same lock as updateData, so an update already in progress
      // finishes first and any later call fails the check.
      initTasksFinished = true
    }
    val curPreviousValue = previousValue
    val curPreviousVersion = store.stateFlow().suspendUntilReady()

    return Resolved<Any?>(
      curPreviousValue.hashCode(),
      curPreviousVersion,
      curPreviousValue,
    )
  }
}
