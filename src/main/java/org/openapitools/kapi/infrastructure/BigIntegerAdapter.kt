/*
 * Converts BigInteger values to and from JSON text for Moshi.
 */
package org.openapitools.kapi.infrastructure

import java.math.BigInteger

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * Adapter for serializing [BigInteger] objects
 */
class BigIntegerAdapter {
    @FromJson
    fun fromJson(value: String): BigInteger {
        // Throws NumberFormatException on non-integer text such as 1.5.
        return BigInteger(value)
    }

    @ToJson
    fun toJson(value: BigInteger): String {
        return value.toString()
    }
}
