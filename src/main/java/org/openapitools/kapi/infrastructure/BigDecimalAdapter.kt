/*
 * Converts BigDecimal values to and from JSON text for Moshi.
 */
package org.openapitools.kapi.infrastructure

import java.math.BigDecimal

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Adapter for serializing [BigDecimal] objects
 */
class BigDecimalAdapter {
    @FromJson
    fun fromJson(value: String): BigDecimal {
        return BigDecimal(value)
    }

    @ToJson
    fun toJson(value: BigDecimal): String {
        // Plain form avoids exponent notation: 1E+3 is written as 1000.
        return value.toPlainString()
    }
}
