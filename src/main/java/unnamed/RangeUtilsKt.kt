package unnamed

/**
 * Ensures that this value lies in the specified range [minimumValue]..[maximumValue].
 *
 * @return this value if it's in the range, or [minimumValue] if this value is less than [minimumValue], or
 * [maximumValue] if this value is greater than [maximumValue].
 */
fun Double.coerceInDouble(minimumValue: Double, maximumValue: Double): Double {
    // NaN fails both comparisons below, so it is returned unchanged.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    return when {
        this < minimumValue -> minimumValue
        this > maximumValue -> maximumValue
        else -> this
    }
}
/**
 * NaN is returned unchanged; negatives become 0 and values above 1 become 1.
 */
fun Float.coerceInUnitInterval(): Float {

    return when {
        this < 0 -> 0.0F
        this > 1 -> 1.0F
        else -> this
    }
}
fun Long.coerceInLongRange(): Long {

    return when {
        this < -0x3FFFFFFFFFFFFFFF -> -0x3FFFFFFFFFFFFFFF
        this > 0x3FFFFFFFFFFFFFFF -> 0x3FFFFFFFFFFFFFFF
        else -> this
    }
}
infix fun IntProgression.step(step: Int): SteppedIntProgression {
    AppUtils.checkStepPositive(step > 0, step)
    val first = this.first
    val last = this.last
    // The new step takes its sign from the original direction. For example, (10 downTo 1) step 3
    // stays descending with -3.
    val newStep = if (this.step > 0) step else -step
    return SteppedIntProgression(first, last, newStep)
}
infix fun LongProgression.step(step: Long): SteppedLongProgression {
    AppUtils.checkStepPositive(step > 0, step)
    val first = this.first
    val last = this.last
    val newStep = if (this.step > 0) step else -step
    return SteppedLongProgression(first, last, newStep)
}
infix fun Int.rangeUntil(
    other: Int
): IntProgression {
    // Guards other - 1 against overflow at Int.MIN_VALUE. For example, 3 rangeUntil 6 covers 3, 4
    // and 5.
    if (other <= Int.MIN_VALUE) return IntProgression.EMPTY
    return IntProgression(this, other - 1, 1)
}
// Range starting at zero, ending before [other]
fun rangeUntil(
    other: Long
): LongProgression {
    // Same overflow guard as the Int form; a bound of 0 or below gives an empty range.
    if (other <= Long.MIN_VALUE) return LongProgression.EMPTY
    return LongProgression(0L, other - 1)
}
