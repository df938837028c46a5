/*
 * Callback that compares two requests, receives a result and takes a dispose handle.
 */
package unnamed

interface ResultCallback<R> {
    fun matches(req: Any, req2: Any): Boolean
    fun onResult(res: Any?)
    fun onDispose(h: DisposeHandle)
}
