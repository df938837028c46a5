/*
 * Formats counts as a plain number below 1000, or as thousands rounded to one decimal with a "k"
 * or " thousand" suffix.
 */
package com.talletix.utils

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class NumberFormatHelper {
  companion object {
    fun formatCompactCount(value: Int, isUk: Boolean): String {
      if (value < 1000) return value.toString()

      // Example: 1250 gives 12.5, which rounds to 13, so 1.3 and "1.3k"; 1000 gives "1k", because
      // "#.#" drops a zero decimal.
      val rounded = if (value < 1000) value.toDouble() else (Math.round((value / 1000.0) * 10.0) / 10.0)
      val suffix = if (isUk) "k" else " thousand"
      return DecimalFormat("#.#", DecimalFormatSymbols(Locale.US)).format(rounded) + suffix
    }
  }
}
