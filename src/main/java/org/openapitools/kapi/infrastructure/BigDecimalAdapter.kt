package org.openapitools.kapi.infrastructure

import java.math.BigDecimal

import unnamed.mv1
import unnamed.sa5

/**
 * Adapter for serializing [BigDecimal] objects
 */
class BigDecimalAdapter {
    @mv1
    fun fromJson(value: String): BigDecimal {
        return BigDecimal(value)
    }

    @sa5
    fun toJson(value: BigDecimal): String {
        // toPlainString never uses exponent form, so 1E+3 is written as 1000.
        return value.toPlainString()
    }
}
