/*
 * Source of a Boolean that may be absent, and NullBooleanSource always reports null.
 */
package unnamed

interface OptionalBooleanSource {
    val value: Boolean?

    object NullBooleanSource : OptionalBooleanSource {
        override val value: Boolean?
            get() = null
    }
}
