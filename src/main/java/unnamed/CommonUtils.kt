/*
 * Static helpers for building a random UUID-shaped string, reading required values from a Bundle,
 * hashing an ObjectSequence from its label, element labels and element kinds, and wrapping
 * coroutine continuations. Missing Bundle keys are reported through StateFlowFactory.missingKey.
 * The class itself is an OptionalBooleanSource whose value is always true, and its Int mode
 * chooses the toString text.
 */
package unnamed

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.util.Arrays
import java.util.Random

open class CommonUtils(@JvmField val mode: Int) : OptionalBooleanSource {

    override val value: Boolean? get() = true
    
    /**
     * Only mode 6 has its own name, so Eagerly, which is mode 0, prints the default object text.
     */
    override fun toString(): String = when (mode) {
        6 -> "SharingStarted.Lazily"
        else -> super.toString()
    }

    companion object {

        @JvmField
        val Eagerly = CommonUtils(0)

        @JvmField
        val nullMarker = NamedConstant("NULL", 1)

        @JvmStatic
        fun randomUuid(): String {
            val random = Random()
            val uuid = StringBuilder()
            for (i in 0 until 36) {
                val value = random.nextInt(16)
                // Each of the 36 template positions draws a value from 0 to 15: an x emits it as
                // hex, a y emits it masked, so 13 (0b1101) and 3 gives 1, or 8 gives 9, and dashes
                // and the 4 are copied unchanged.
                when ("xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx"[i]) {
                    'x' -> uuid.append(Integer.toHexString(value))
                    'y' -> {
                        // variant digit: one of 8, 9, a, b
                        uuid.append(Integer.toHexString(value and 0x03 or 0x08))
                    }
                    else -> uuid.append("xxxxxxxx-xxxx-4xxx-yxxx-xxxxxxxxxxxx"[i])
                }
            }
            return uuid.toString()
        }

        @JvmStatic
        fun getRequiredInt(bundle: Bundle, key: String): Int {
            val default = Int.MIN_VALUE
            val value = bundle.getInt(key, default)
            // MIN_VALUE may be stored; a second lookup with another default tells it from a missing key
            if (value == default && bundle.getInt(key, Int.MAX_VALUE) == Int.MAX_VALUE) {
                StateFlowFactory.missingKey(key)
            }
            return value
        }

        @JvmStatic
        fun <T : Parcelable> getRequiredParcelableList(bundle: Bundle, key: String): ArrayList<out T> {
            // The element class is resolved only for the typed getter on API 34 and above.
            val type = HomepageMapper.javaClassOf(ReflectionSupport.factory.kotlinClass(Parcelable::class.java))
            // On API 34 and above the class-checked lookup goes through BundleApi34, and older
            // versions use the untyped overload.
            val list = if (Build.VERSION.SDK_INT >= 34) {
                BundleApi34.instance.getParcelableArrayList(bundle, key, type)
            }else {
                bundle.getParcelableArrayList<T>(key)
            }
            if (list == null) {
                StateFlowFactory.missingKey(key)
            }
            return list
        }

        @JvmStatic
        fun computeHash(sequence: ObjectSequence, fields: Array<ObjectSequence>): Int {
            // The sequence label and the fields array seed the hash, and the two loops then fold
            // in per-element labels and kinds.
            var hash = sequence.label().hashCode() * 31 + Arrays.hashCode(fields)
            var hash2 = 1
            var number = sequence.size()
            // The counter runs from size down to 1, so the index size minus number visits elements
            // front to back, and a null label adds 0.
            while (number > 0) {
                val currentField = sequence.size()
                val currentIndex = number - 1
                val result = sequence.elementAt(currentField - number)
                hash2 = hash2 * 31 + (result.label()?.hashCode() ?: 0)

                number = currentIndex
            }
            var result = 1
            var value = sequence.size()
            // The same walk is repeated over element kinds, and on an empty sequence both loops
            // are skipped, leaving hash2 and result at 1.
            while (value > 0) {
                val length = sequence.size()
                val groups = value - 1
                val refine = sequence.elementAt(length - value).kind()
                result = result * 31 + (refine?.hashCode() ?: 0)
                value = groups
            }
            // The three partial hashes are chained with factor 31, and Int overflow wraps
            // silently.
            return (hash * 31 + hash2) * 31 + result
        }

        @JvmStatic
        fun interceptContinuation(continuation: Continuation2<Any?>): Continuation2<Any?> {
            // Only a Continuation3 is replaced by its intercepted form, falling back to itself
            // when that is null, and any other continuation is returned as is.
            if (continuation is Continuation3) {
                return (continuation as Continuation3?)!!.intercepted() ?: continuation
            }
            return continuation
        }

        @JvmStatic
        fun hasNullValue(bundle: Bundle, name: String): Boolean {
            // An absent key gives false, so true means the key is present and explicitly maps to
            // null.
            return bundle.containsKey(name) && bundle[name] == null
        }

        @JvmStatic
        fun invokeWithContinuation(
            fn: Function2<Any?, Continuation2<Any>, Any?>,
            receiver: Any?,
            continuation: Continuation2<Any>
        ): Any? {
            val context = continuation.context
            // The context is compared by identity: the empty context gets a
            // RestrictedContinuation, and any other context is wrapped together with the
            // continuation.
            return if (context === EmptyContext) {
                RestrictedContinuation(continuation)
            }else {
                ContextContinuation(continuation, context)
            }.let {
                // The arity is checked as 2 before fn is called with the receiver and the wrapped
                // continuation.
                ArityCheck.ensureArity(2, fn)
                fn.invoke(receiver, it)
            }
        }

    }

}
