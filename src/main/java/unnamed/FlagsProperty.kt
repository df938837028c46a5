/*
 * Property reference to ChannelFeedState.flags: get casts the receiver and reads flags, and set
 * converts any Number to Int. It is shared through INSTANCE.
 */
package unnamed

class FlagsProperty(owner: Class<*>, name: String, signature: String, flags: Int) :
    MutablePropertyRef(owner, name, signature, flags) {
    override fun get(receiver: Any?): Any? = (receiver as ChannelFeedState).flags
    override fun set(receiver: Any?, value: Any?) { (receiver as ChannelFeedState).flags = (value as Number).toInt() }

    companion object {
        @JvmField
        val INSTANCE = FlagsProperty(ChannelFeedState::class.java, "flags", "getFlags\$kotlin_metadata()I", 0)
    }
}
