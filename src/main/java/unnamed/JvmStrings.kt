/*
 * Provides static string helpers for region matching, repetition, replacement, prefix and suffix
 * tests and null-aware equality. Each helper takes the case-sensitive path unless ignoreCase is
 * set. replace finds matches through StringMatch.indexOf and builds its result in one
 * StringBuilder.
 */
package unnamed

open class JvmStrings : StringsBase() {
  companion object {
    @JvmStatic
    fun regionMatchesWithCase(
      thisOffset: Int,
      otherOffset: Int,
      length: Int,
      self: String,
      other: String,
      ignoreCase: Boolean
    ): Boolean =
      if (!ignoreCase) self.regionMatches(thisOffset, other, otherOffset, length)
      else self.regionMatches(thisOffset, other, otherOffset, length, ignoreCase)

    @JvmStatic
    fun repeat(n: Int, s: String): String {
      require(n >= 0) { "Count 'n' must be non-negative, but was $n." }

      // Counts 0 and 1 return before the length is checked, so repeat(0, "") and repeat(1, "ab")
      // never reach the builder.
      when (n) {
        0 -> return ""
        1 -> return s.toString()
      }

      val count = s.length
      when (count) {
        0 -> return ""
        // A one-character string fills a char array directly; repeat(3, "x") gives "xxx".
        1 -> {
          val temp = s.get(0)
          return String(CharArray(n) { temp })
        }
      }

      // General case appends s n times; repeat(3, "ab") gives "ababab".
      val sb = StringBuilder(s.length * n)
      for (i in 1..n) {
        sb.append(s)
      }
      return sb.toString()
    }

    @JvmStatic
    fun replaceChar(s: String, oldChar: Char, newChar: Char): String = s.replace(oldChar, newChar)

    @JvmStatic
    fun replace(s: String, oldValue: String, newValue: String): String? {
      var curIndex = StringMatch.indexOf(s, oldValue, 0, false)
      // Returns s itself when oldValue never occurs.
      if (curIndex < 0) return s

      val oldValueLength = oldValue.length
      // Distance to search past a match; at least 1, so an empty oldValue still moves forward.
      val newLengthHint = if (oldValueLength >= 1) oldValueLength else 1
      // Initial capacity, sized for one replacement: s="aXa", oldValue "X", newValue "yy" gives
      // 3-1+2 = 4.
      val increment = (s.length - oldValueLength) + newValue.length
      if (increment < 0) {
        Callback.throwOutOfMemory()
        return null
      }
      val buffer = StringBuilder(increment)
      var i = 0

      // Trace for s="aXbX", "X" to "-": the match at 1 appends "a-", the search from 2 finds 3 and
      // appends "b-", the search from 4 finds none, and the result is "a-b-".
      do {
        buffer.append(s, i, curIndex).append(newValue)
        i = curIndex + oldValueLength
        // Stops once a match sits at s.length, which only an empty oldValue can produce.
        if (curIndex >= s.length) {
          break
        }
        curIndex = StringMatch.indexOf(s, oldValue, curIndex + newLengthHint, false)
      } while (curIndex > 0)

      // Copies the tail after the last match.
      buffer.append(s, i, s.length)
      return buffer.toString()
    }

    @JvmStatic
    fun startsWith(s: String, startsWith: String, ignoreCase: Boolean): Boolean =
      if (!ignoreCase) s.startsWith(startsWith)
      else regionMatchesWithCase(0, 0, startsWith.length, s, startsWith, ignoreCase)

    @JvmStatic
    fun startsWithAt(
      thisOffset: Int,
      s: String,
      startsWith: String,
      ignoreCase: Boolean
    ): Boolean =
      if (!ignoreCase) s.startsWith(startsWith, thisOffset)
      else regionMatchesWithCase(thisOffset, 0, startsWith.length, s, startsWith, ignoreCase)

    @JvmStatic
    fun endsWith(s: String, suffix: String, ignoreCase: Boolean): Boolean =
      if (!ignoreCase) s.endsWith(suffix)
      else s.regionMatches(s.length - suffix.length, suffix, 0, suffix.length, ignoreCase = true)

    @JvmStatic
    fun equals(s: String?, other: String?, ignoreCase: Boolean): Boolean =
      if (s == null) other == null
      else if (!ignoreCase) s == other
      else s.equals(other, ignoreCase = true)
  }
}
