package unnamed

import android.os.Bundle

/**
 * A **NavType** for booleans corresponding to the **type** `List<Boolean>`.
 *
 * @param isNullableAllowed Whether the type accepts a **null** value.
 */
class BooleanListNavType(isNullableAllowed: Boolean) : NavType<List<Boolean>>(
    isNullableAllowed
) {
    override val name: String
        get() = "List<Boolean>"

    /**
     * A null list is stored as a null string, so the key is still present and get returns null for
     * it.
     */
    override fun put(bundle: Bundle, key: String, value: List<Boolean>?) =
        value?.toBooleanArray()?.let { bundle.putBooleanArray(key, it) } ?: bundle.putString(key, null)

    /**
     * A missing key gives null. A present, non-null key holding no boolean array raises
     * missingValueError.
     */
    override fun get(bundle: Bundle, key: String): List<Boolean>? = if (bundle.containsKey(key) &&
        !isNullValue(bundle, key)) bundle.getBooleanArray(key)?.toList() ?: missingValueError(key) else null

    override fun parseValue(value: String): List<Boolean> = listOf(BoolParser.parse(value))

    /**
     * A repeated value goes at the end: existing [true] plus "false" gives [true, false].
     */
    override fun parseValue(value: List<Boolean>?, newValue: String): List<Boolean> = value?.let {
        it.plus(BoolParser.parse(newValue))
    } ?: listOf(BoolParser.parse(newValue))

    override fun emptyValue(): List<Boolean> = emptyList()
}
