package unnamed

internal object ClassValueSupport {
    @JvmField
    val CLASS_VALUE_SUPPORT = 0

    init {
        // Checks whether java.lang.ClassValue exists at runtime; the result is not kept.
        try {
            Class.forName("java.lang.ClassValue")
            true
        } catch (t: Throwable) {
            false
        }
    }
}
