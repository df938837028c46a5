package unnamed

import java.lang.reflect.InvocationTargetException
import kotlin.coroutines.CoroutineContext

/**
 * Coroutine context element that handles a [Throwable].
 */
interface ThrowableHandler : CoroutineContext.Element {
  /**
   * Handles the given throwable.
   */
  @Throws(IllegalAccessException::class, InvocationTargetException::class)
  fun handleThrowable(method: Throwable)

  /** Key for [ThrowableHandler] instances. */
  companion object Factory : CoroutineContext.Key<ThrowableHandler>
}
