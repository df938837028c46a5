/*
 * Maps String navigation arguments between Bundle entries and URI-safe text.
 */
package unnamed

import android.net.Uri
import android.os.Bundle

/**
 * Navigation argument type for [String] values; the text "null" stands for a null value.
 */
public class StringNavType(isNullableAllowed: Boolean) : NavTypeBase<String?>(isNullableAllowed) {

    override val name: String
        get() = "string"

    override fun parseValue(value: String): String? {
        if (value == "null") return null
        return value
    }

    override operator fun get(bundle: Bundle, key: String): String? {
        // A missing key and a key holding null both give null; a present key whose getString is
        // null reports missingValue and then throws NullPointerException.
        return if (!bundle.containsKey(key) || BundleChecks.hasNullValue(bundle, key)) {
            null
        } else {
            bundle.getString(key) ?: run {
                NavArgumentErrors.missingValue(key)
                throw NullPointerException()
            }
        }
    }

    override fun put(bundle: Bundle, key: String, value: String?) {
        bundle.putString(key, value)
    }

    override fun serializeAsValue(value: String?): String {
        // Non-null text is URI-encoded with no extra allowed characters, so "a b" becomes "a%20b";
        // null becomes the literal "null", which parseValue turns back into null.
        return value?.let { Uri.encode(it, null) } ?: "null"
    }
}
