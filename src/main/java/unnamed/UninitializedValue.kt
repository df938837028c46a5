/*
 * A lazy value that reports itself as initialized and whose value getter returns null cast to T.
 */
package unnamed

import java.io.Serializable

class UninitializedValue<T> : LazyValue<T>, Serializable {
    override val value: T
        get() = null as T

    override fun isInitialized(): Boolean = true

    override fun toString(): String = "null"
}
