/*
 * Models an iterable inclusive character range whose equality and hashing treat every empty range
 * alike.
 */
package unnamed

/**
 * A range of characters.
 */
public class CharRange(start: Char, endInclusive: Char) : Iterable<Char> {
  public val start: Char = start
  public val end: Char = Progressions.lastElement(start.code, endInclusive.code, 1).toChar()

  override fun iterator(): Iterator<Char> = CharRangeIterator(start, end)

  override fun hashCode(): Int {
    // Empty ranges, where start > end, all hash to -1, matching equals. Otherwise 'a'..'c' gives
    // 31*97+99 = 3106.
    return if (start > end) -1 else 31 * start.code + end.code
  }

  override fun equals(other: Any?): Boolean =
    other is CharRange && (start > end && other.start > other.end || start == other.start && end == other.end)

  override fun toString(): String = "$start..$end"
}
