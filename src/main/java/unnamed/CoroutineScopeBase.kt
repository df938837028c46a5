package unnamed

/**
 * An abstract base class for coroutine scope implementations.
 */
abstract class CoroutineScopeBase : CoroutineScope2
