/*
 * Converts a List<Float> navigation argument to and from a Bundle float array, and parses string
 * values into that list. When a value is parsed again, the new float is added after the earlier
 * ones. get returns null when the key is absent or SharedCollectionUtils.hasNullValue reports it
 * for that key.
 */
package unnamed

import android.os.Bundle

class FloatListNavType(isNullableAllowed: Boolean) : CollectionArgType(isNullableAllowed) {

    override val name = "List<Float>"

    override fun get(bundle: Bundle, key: String): List<Float>? {
        return if (bundle.containsKey(key) && !SharedCollectionUtils.hasNullValue(bundle, key)) {
            (
                bundle.getFloatArray(key)
                    ?: run {
                        // A present key with no float array behind it is reported by key and then
                        // raises NullPointerException.
                        StateFlowFactory.reportMissingKey(key)
                        throw NullPointerException()
                    }
            ).toList()
        } else {
            null
        }
    }

    override fun parseValue(value: String): List<Float> {
        // Non-numeric text makes toFloat throw NumberFormatException; "1.5" gives [1.5].
        return listOf(value.toFloat())
    }

    /**
     * The new value goes at the end: parsing "2" after [1] gives [1, 2].
     */
    @Suppress("UNCHECKED_CAST")
    override fun parseValue(value: String, previousValue: Any?): List<Float> {
        val prev = previousValue as List<Float>?
        if (prev != null) {
            return prev + listOf(value.toFloat())
        }
        return listOf(value.toFloat())
    }

    override fun put(bundle: Bundle, key: String, value: Any?) {
        // Null is stored as a null string entry; any other value must be a List of Numbers, so [1,
        // 2.5] becomes floatArrayOf(1f, 2.5f), and other elements throw ClassCastException.
        when (value) {
            null -> bundle.putString(key, null)
            else -> bundle.putFloatArray(key, (value as List<*>).map { (it as Number).toFloat() }.toFloatArray())
        }
    }

    override fun emptyValue(): List<Float> = emptyList()
}
