package unnamed

internal object ClassValueSupport {
    @JvmField
    val CLASS_VALUE_SUPPORT: Int

    init {
        // Checks whether java.lang.ClassValue exists at runtime and records the result.
        CLASS_VALUE_SUPPORT = try {
            Class.forName("java.lang.ClassValue")
            1
        } catch (t: Throwable) {
            0
        }
    }
}
