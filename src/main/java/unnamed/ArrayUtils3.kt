package unnamed

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Arrays
import java.util.Date

/**
 * Adds [error] as suppressed to this throwable unless both are the same instance.
 */
fun Throwable.addSuppressedIfDistinct(error: Throwable)

{

    // A throwable cannot suppress itself, so the same instance is skipped rather than passed on.
    if (this !== error) PlatformSupport.implementation.addSuppressed(this, error)

}

/**
 * Compares two arrays element by element, descending into nested arrays and comparing primitive
 * and unsigned arrays by content.
 */
@Suppress("UNCHECKED_CAST")
fun Array<Any?>?.deepEquals(other: Array<Any?>?): Boolean {
    // The same reference, or both null, counts as equal.
    if (this === other)
        return true
    // Null against non-null, or differing lengths, fails without looking at elements.
    if (this == null || other == null || this.size != other.size)
        return false
    this.forEachIndexed { index, elem ->
        val other = other[index]
        // The same reference, two nulls included, needs no further check.
        if (elem === other) return@forEachIndexed
        if (elem == null || other == null) {
            return false
        }

        val areEqual = when {
            elem is Array<*> && other is Array<*> -> (elem as Array<Any?>).deepEquals(other as Array<Any?>)
            // Content comparison needs both sides of the same array type; an IntArray against a
            // LongArray falls through to equals and is unequal.
            elem is ByteArray && other is ByteArray -> elem contentEquals other
            elem is ShortArray && other is ShortArray -> elem contentEquals other
            elem is IntArray && other is IntArray -> elem contentEquals other
            elem is LongArray && other is LongArray -> elem contentEquals other
            elem is FloatArray && other is FloatArray -> elem contentEquals other
            elem is DoubleArray && other is DoubleArray -> elem contentEquals other
            elem is CharArray && other is CharArray -> elem contentEquals other
            elem is BooleanArray && other is BooleanArray -> elem contentEquals other
            // Unsigned arrays are compared by their backing storage.
            elem is UByteArrayValue && other is UByteArrayValue -> elem.storage contentEquals other.storage
            elem is UShortArrayValue && other is UShortArrayValue -> elem.storage contentEquals other.storage
            elem is UIntArrayValue && other is UIntArrayValue -> elem.storage contentEquals other.storage
            elem is ULongArrayValue && other is ULongArrayValue -> elem.storage contentEquals other.storage
            else -> elem == other
        }
        if (!areEqual)
            return false
    }
    return true
}

/**
 * Copies the range [startIndex] until [endIndex] of [source] into [destination], starting at [destinationOffset].
 */
fun copyIntRange(destinationOffset: Int, startIndex: Int, endIndex: Int, source: IntArray, destination: IntArray) {
    // endIndex is exclusive: offset 2 with range 1 until 4 writes source[1..3] into
    // destination[2..4].
    source.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the range [startIndex] until [endIndex] of this array into [destination], starting at [destinationOffset].
 */
fun ByteArray.copyByteRange(destinationOffset: Int, destination: ByteArray, startIndex: Int, endIndex: Int) {
    this.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies the range [startIndex] until [endIndex] of this array into [destination], starting at [destinationOffset].
 */
fun Array<out Any?>.copyObjectRange(destinationOffset: Int, destination: Array<Any?>, startIndex: Int, endIndex: Int) {
    this.copyInto(destination, destinationOffset, startIndex, endIndex)
}

/**
 * Copies this array into [destination] at offset 0. Bit 4 of [defaultsMask] replaces [startIndex]
 * with 0, bit 8 replaces [endIndex] with the size of this array.
 */
fun Array<out Any?>.copyObjectRangeOrDefaults(startIndex: Int, destination: Array<Any?>, endIndex: Int, defaultsMask: Int) =


    (this).copyObjectRange(
        0,
        destination,
        if ((defaultsMask and 4) != 0) 0 else startIndex,
        if ((defaultsMask and 8) != 0) size else endIndex
    )
/**
 * Returns a copy of the given range of [bytes].
 *
 * @param fromIndex the start of the range to copy (inclusive).
 * @param toIndex the end of the range to copy (exclusive).
 */
fun copyOfRangeBytes(fromIndex: Int, toIndex: Int, bytes: ByteArray): ByteArray {

    // Arrays.copyOfRange pads with zeros past the end instead of failing, so an oversized toIndex
    // is rejected first.
    checkToIndex(toIndex, bytes.size)

    return Arrays.copyOfRange(bytes, fromIndex, toIndex)

}





/**

 * Returns a new array which is a copy of the specified range of the original array.

 *

 * @param fromIndex the start of the range (inclusive) to copy.

 * @param toIndex the end of the range (exclusive) to copy.

 */

fun Array<Any?>.copyOfRangeObjects(

    fromIndex: Int,

    toIndex: Int


): Array<Any?> {

    // Without this check Arrays.copyOfRange would pad the copy with nulls past the end.
    checkToIndex(toIndex, size)

    return Arrays.copyOfRange(this, fromIndex, toIndex)

}



fun checkToIndex(toIndex: Int, size: Int) {

    // toIndex equal to size is allowed because the end is exclusive.
    if (toIndex > size)

        throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")

}



/**

 * Truncates [d] to six decimal places.

 */


fun formatDecimal(d: Double): BigDecimal =

    BigDecimal.valueOf(d)

        .setScale(6, RoundingMode.DOWN)

/**
 * Sets the elements in the range [from] until [to] to null.
 */
fun Array<Any?>.fillNulls(from: Int, to: Int) {
    // from is inclusive, to exclusive; Arrays.fill throws when from is greater than to.
    Arrays.fill(this, from, to, null)
}
/**
 * Parses a timestamp in ISO format to a [Date]; reports the input and returns null if parsing fails.
 *
 * @param str the timestamp in ISO format.
 * @return the [Date] or null.
 */
fun parseIsoTimestamp(str: String): Date? {
    // Only IllegalArgumentException becomes null; any other exception reaches the caller.
    return try {
        val sec = io.sentry.android.core.internal.util.r.g(str)
        Date(sec)
    } catch (e: IllegalArgumentException) {
        ErrorLogger.report("timestamp is not ISO format $str")
        null
    }
}

/**
 * Parses a timestamp in seconds ms('sssss.mmm') to a [Date]; reports the input and returns null if
 * parsing fails.
 *
 * @param str the timestamp in seconds ms.
 * @return the [Date] or null.
 */
fun parseMillisTimestamp(str: String): Date? {
    return try {
        // Digits past milliseconds are cut toward zero, not rounded: "1234.5678" becomes 1234.567,
        // then 1234567.
        val seconds = BigDecimal(str).setScale(3, RoundingMode.DOWN)
                .movePointRight(3)
                .toLong()
        Date(seconds)
    } catch (e: NumberFormatException) {
        ErrorLogger.report("timestamp is not millis format $str")
        null
    }
}

/**
 * Returns the keys whose state is neither skipped nor removed and that match [predicate].
 */
fun Map<*, *>.filterKeys(predicate: KeyPredicate): ArrayList<Any?> {
    // LinkedHashMap keeps the map's iteration order in the result.
    val filtered = LinkedHashMap<Any?, Any?>()
    for (entry in entries) {
        // Every value must be an EntryState; another type throws ClassCastException.
        val state = entry.value as EntryState?
        val skipped: Boolean? = if (state != null) state.isSkipped else null
        // A null state throws NullPointerException here instead of being skipped.
        if (!skipped!! && !state!!.isRemoved) {
            filtered[entry.key] = entry.value
        }
    }
    val result = ArrayList<Any?>()
    for (key in filtered.keys) {
        // Keys must be Strings and the predicate must return a Boolean, otherwise the casts throw.
        if (predicate.invoke(key as String) as Boolean) {
            result.add(key)
        }
    }
    return result
}

/**
 * The result holds this array's elements followed by those of second, e.g. [1, 2] and [3] give [1,
 * 2, 3].
 */
fun IntArray.concatIntArrays(second: IntArray): IntArray =


        this + second

/**
 * Resumes [delegate] with the result of this task; when [undispatched] is set, the resume runs
 * inside the thread context of the wrapped continuation.
 */
fun ResumableTask.resumeWithResult(delegate: Continuation<Any?>, undispatched: Boolean) {

    val state = takeState()

    val exception = exceptionOrNull(state)

    // An exception is wrapped in Result.Failure; a success value is passed unwrapped.
    val result: Any? = if (exception != null) Result.Failure(exception) else successful(state)

    if (undispatched) {

        // In the undispatched case delegate must be a DispatchedContinuation, or the cast throws.
        val dc = delegate as DispatchedContinuation

        val continuation = dc.continuation

        val savedValue = dc.savedValue

        val context = continuation.context

        // Installs the saved thread context before resuming and keeps the previous one for
        // restoring.
        val oldValue = ThreadContextUtil.updateThreadContext(context, savedValue)

        // Undispatched tracking is set up only when some thread element was actually changed.
        val undispatchedCompletion = if (oldValue !== ThreadContextUtil.noThreadElements) UndispatchedCompletions.startUndispatched(continuation, context, oldValue) else null

        try {

            continuation.resumeWith(result)

        } finally {

            // Runs in finally so the thread context is put back even when resumeWith throws.
            if (undispatchedCompletion == null || undispatchedCompletion.clearContextAndCheck()) {

                ThreadContextUtil.restoreThreadContext(context, oldValue)

            }

        }

    } else {

        delegate.resumeWith(result)

    }

}
/**
 * Returns a new array with each element of this array boxed.
 */
fun DoubleArray.boxDoubles(): Array<Double> {
    // Each element is boxed into a Double; an empty array gives an empty array.
    val temp = Array<Double>(this.size) { this[it] }
    return temp
}
