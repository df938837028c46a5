/*
 * A zero-argument function that opens the app-private SharedPreferences called name from context
 * on each invoke.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.jvm.internal.Lambda

class SharedPreferencesProvider(
    val context: Context,
    val name: String
) : Lambda<SharedPreferences>(0), NullaryFunction<SharedPreferences> {
    override fun invoke(): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
