/*
 * Reads Build.VERSION.SDK_INT by reflection once, and leaves sdkInt null when the lookup fails or
 * gives no positive value.
 */
package unnamed

class BuildInfo : PlatformInfoBase() {
    object ApiLevel {
        @JvmField
        val sdkInt: Int? = run {
            runCatching {
                Class.forName("android.os.Build\$VERSION")
                    .getField("SDK_INT")
                    .get(null) as? Int
            }.getOrNull()?.takeIf { it > 0 }
        }
    }
}
