/*
 * Continuation for MultiProcessCoordinator.tryLock that holds its lock owner, file stream, file
 * lock and locked flag between calls.
 */
package unnamed

import java.io.FileInputStream
import java.nio.channels.FileLock

@DebugMetadata(
    c = "androidx.datastore.core.MultiProcessCoordinator",
    f = "MultiProcessCoordinator.android.kt",
    l = [62, 87],
    m = "tryLock",
)
class TryLockContinuation<T>(
    val coordinator: MultiProcessCoordinator,
    completion: InterceptingContinuation?
) : InterceptingContinuation(completion) {

    var state: LockOwner? = null
    var lockFile: FileInputStream? = null
    var fileLock: FileLock? = null
    var locked: Boolean = false
    var result: Any? = null
    var label: Int = 0

    /**
     * On resume it stores the result, sets the sign bit of label while keeping the low bits, and
     * calls tryLock again with itself as the continuation.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return coordinator.tryLock(null, this)
    }

}
