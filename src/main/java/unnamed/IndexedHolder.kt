/*
 * Abstract base carrying a fixed public index set at construction.
 */
package unnamed

public abstract class IndexedHolder<T>(public val index: Int)
