/*
 * Abstract processor that handles one item and reports through a ProcessCallback.
 */
package unnamed

abstract class Processor<T, R> {
    abstract fun process(item: Any, resultContainer: ProcessCallback)
}
