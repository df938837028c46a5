/*
 * Implements a WebViewProviderSource that reports no supported features and throws if asked for a
 * WebView provider or statics. Its companion object groups independent static helpers with no
 * shared mutable state: argument checks that throw with formatted messages, a scan for a byte
 * start code in a ByteBuffer, lookups of polymorphic serializers that throw when none is
 * registered, camera helpers that feed CameraOptions into a plugin or builder, and code point
 * utilities for range-table membership and case swapping. The only shared objects are the empty
 * string array and the notifier, each created once when the companion loads.
 */
package unnamed

import android.webkit.WebView
import com.mapbox.geojson.Point
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.EdgeInsets
import com.mapbox.maps.ScreenCoordinate
import java.nio.ByteBuffer
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface

class WebViewProviderFactory : WebViewProviderSource {
    /**
     * Hands out the same shared zero-length array on every call, and getSupportedFeatures
     * delegates here, so callers always see zero features.
     */
    fun getFeatures(): Array<String?> {
        return NO_STRINGS
    }

    override fun getSupportedFeatures(): Array<String?> {
        return getFeatures()
    }

    /**
     * Never builds a provider: every call ends in UnsupportedOperationException.
     */
    override fun createWebView(webView: WebView?): WebViewProviderBoundaryInterface? {
        throw UnsupportedOperationException(
            "This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily"
        );
    }

    /**
     * Same as createWebView: every call throws rather than returning statics.
     */
    override fun getStatics(): StaticsBoundaryInterface? {
        throw UnsupportedOperationException(
            "This should never happen, if this method was called it means we're trying to reach into WebView APK code on an incompatible device. This most likely means the current method is being called too early, or is being called on start-up rather than lazily"
        );
    }

    companion object {
        @JvmField
        val NO_STRINGS = arrayOfNulls<String>(0)

        @JvmField
        val INVALID_MODULE_NOTIFIER: ModuleNotifier = ModuleNotifier("InvalidModuleNotifier")

        @JvmStatic
        fun throwNullArgument(index: Int) {
            val args = arrayOfNulls<Any>(3)
            args[0] = when (index) {
                1, 4 -> "b"
                2, 7 -> "typeCheckingProcedure"
                5, 10 -> "subtype"
                6, 11 -> "supertype"
                8 -> "type"
                9 -> "typeProjection"
                else -> "a"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            args[2] = when (index) {
                3, 4 -> "assertEqualTypeConstructors"
                5, 6, 7 -> "assertSubtype"
                8, 9 -> "capture"
                10, 11 -> "noCorrespondingSupertype"
                else -> "assertEqualTypes"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            // The key is checked first, so when key and value are both null the message reports
            // the null key.
            if (key == null) {
                throw NullPointerException("null key in entry: null=" + value)
            }
            if (value == null) {
                throw NullPointerException("null value in entry: " + key + "=null")
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            // Zero passes; only values below zero throw.
            if (value < 0) {
                throw IllegalArgumentException(
                    StringBuilder(name).append(" cannot be negative but was: ").append(value).toString()
                )
            }
        }

        /** Returns the index of the first 00 00 01 start code in [start, end), or [end] if there is none. */
        @JvmStatic
        fun findStartCode(buffer: ByteBuffer, start: Int, end: Int): Int {
            // zeroCount holds the run of zero bytes just before position, so 00 00 00 01 at
            // indices 0 to 3 returns 1, the index of the last two zeros, and a code that runs past
            // end is not found.
            var zeroCount = 0
            var position = start
            while (position < end) {
                // The absolute get leaves the buffer's own position untouched, and the mask reads
                // the byte as 0 to 255.
                val value = buffer.get(position).toInt() and 0xff
                if (zeroCount >= 2 && value == 1) {
                    return position - 2
                }
                if (value == 0) {
                    zeroCount++
                } else {
                    zeroCount = 0
                }
                position++
            }
            return end
        }

        @JvmStatic
        fun findDeserializer(
            serializer: PolymorphicSerializerBase,
            decoder: CompositeReader,
            className: String?
        ): ValueDeserializer {
            val deserializer = serializer.findDeserializer(decoder, className)
            // If throwNotRegistered ever returns, the NullPointerException still keeps this method
            // from returning null.
            if (deserializer == null) {
                SerializationErrors.throwNotRegistered(serializer.baseClass(), className)
                throw NullPointerException()
            }
            return deserializer
        }

        @JvmStatic
        fun findSerializer(serializer: PolymorphicSerializerBase, encoder: ValueEncoder, value: Any): ValueSerializer {
            val valueSerializer = serializer.findSerializer(encoder, value)
            if (valueSerializer == null) {
                // The error names the value's class by its readable name, or by toString when that
                // name is null.
                val valueClass = ClassReferences.FACTORY.referenceOf(value.javaClass)
                val baseClass = serializer.baseClass()
                val name = valueClass.readableName()
                SerializationErrors.throwNotRegistered(baseClass, name ?: valueClass.toString())
                throw NullPointerException()
            }
            return valueSerializer
        }

        @JvmStatic
        fun animateCamera(
            provider: CameraPluginProvider,
            options: CameraOptions?,
            animation: CameraAnimationOptions?
        ) {
            provider.cameraAnimationsPlugin(CameraAnimationAction(options, animation))
        }

        /** Each row of [ranges] holds a start, an inclusive end and a step. */
        @JvmStatic
        fun isInRangeTable(ranges: Array<IntArray>, codePoint: Int): Boolean {
            // Code points up to 255 take a linear scan that relies on rows sorted by range: rows
            // ending below the code point are skipped and the first remaining row decides, so with
            // row 65, 90, 2 the value 67 gives (67 - 65) % 2 == 0, true, and 66 gives false.
            if (codePoint <= 255) {
                val count = ranges.size
                var index = 0
                while (index < count) {
                    val range = ranges[index]
                    if (codePoint > range[1]) {
                        index++
                        continue
                    }
                    val start = range[0]
                    if (codePoint < start) {
                        return false
                    }
                    if ((codePoint - start) % range[2] == 0) {
                        return true
                    }
                    break
                }
                return false
            }
            // Larger code points use a binary search over sorted, non-overlapping rows, skipped
            // entirely when the code point lies below the first row's start.
            if (ranges.size > 0 && codePoint >= ranges[0][0]) {
                var high = ranges.size
                var low = 0
                while (low < high) {
                    // Adding half the span to low keeps middle inside low until high.
                    val middle = (high - low) / 2 + low
                    val range = ranges[middle]
                    val start = range[0]
                    if (start <= codePoint && codePoint <= range[1]) {
                        return (codePoint - start) % range[2] == 0
                    }
                    if (codePoint < start) {
                        high = middle
                        continue
                    }
                    low = middle + 1
                }
                return false
            }
            return false
        }

        @JvmStatic
        fun swapCase(codePoint: Int): Int {
            val table = CaseTables.SWAPPED
            if (codePoint < table.size) {
                val mapped = table[codePoint]
                // A zero char marks no table entry, so the lookup falls through to the Character
                // methods.
                if (mapped != '\u0000') {
                    return mapped.code
                }
            }
            // Without a table entry, a code point becomes lowercase if that changes it and
            // otherwise goes through toUpperCase, which leaves caseless code points as they are.
            val lowerCase = Character.toLowerCase(codePoint)
            if (lowerCase != codePoint) {
                return lowerCase
            }
            return Character.toUpperCase(codePoint)
        }

        @JvmStatic
        fun applyCameraProperty(property: CameraProperty?, value: Any?, builder: CameraOptions.Builder) {
            // A null or unmatched property leaves the builder unchanged; a value of the wrong type
            // becomes null through as?, so a ZoomProperty with Int 5 calls zoom(null).
            when (property) {
                is CenterProperty -> builder.center(value as? Point)
                is ZoomProperty -> builder.zoom(value as? Double)
                is AnchorProperty -> builder.anchor(value as? ScreenCoordinate)
                is PaddingProperty -> builder.padding(value as? EdgeInsets)
                is BearingProperty -> builder.bearing(value as? Double)
                is PitchProperty -> builder.pitch(value as? Double)
            }
        }
    }
}
