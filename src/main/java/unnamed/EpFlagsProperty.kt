/*
 * Exposes FeatureRegistry.flags as a property reference that takes its receiver per call. get and
 * set cast that receiver, and set converts the value through Number.toInt. Any other receiver type
 * throws ClassCastException.
 */
package unnamed

internal class EpFlagsProperty(owner: Class<*>, name: String, signature: String, flags: Int)
    : NoReceiverPropertyReference(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as FeatureRegistry).flags

    override fun set(receiver: Any?, value: Any?) {
        (receiver as FeatureRegistry).flags = (value as Number).toInt()
    }

    companion object {
        @JvmField
        internal val FLAGS = EpFlagsProperty(FeatureRegistry::class.java,
            "flags", "getFlags\$kotlin_metadata()I", 0)
    }
}
