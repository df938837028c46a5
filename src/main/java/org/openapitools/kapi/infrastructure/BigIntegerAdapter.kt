package org.openapitools.kapi.infrastructure

import java.math.BigInteger

import unnamed.mv1
import unnamed.sa5

/**
 * Adapter for serializing [BigInteger] objects
 */
class BigIntegerAdapter {
    @mv1
    fun fromJson(value: String): BigInteger {
        // Accepts only an optional sign and digits; otherwise throws NumberFormatException.
        return BigInteger(value)
    }

    @sa5
    fun toJson(value: BigInteger): String {
        return value.toString()
    }
}
