/*
 * StateHolder that exposes a single insertion-ordered map of non-null keys and values.
 */
package unnamed

class ParamMap : StateHolder() {

    @JvmField
    val entries = LinkedHashMap<Any, Any>()

}
