/*
 * Holds the one Moshi instance that ApiClient uses for all JSON. The custom adapters come first,
 * and the reflective Kotlin factory is added last, so it handles only types none of them claims.
 */
package org.openapitools.kapi.infrastructure

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

object Serializer {
    @JvmStatic
    val moshiBuilder: Moshi.Builder = Moshi.Builder()
        .add(OffsetDateTimeAdapter())
        .add(LocalDateTimeAdapter())
        .add(LocalDateAdapter())
        .add(UUIDAdapter())
        .add(ByteArrayAdapter())
        .add(URIAdapter())
        .add(BigDecimalAdapter())
        .add(BigIntegerAdapter())
        .addLast(KotlinJsonAdapterFactory())

    /**
     * Built on first use, so later changes to moshiBuilder have no effect.
     */
    @JvmStatic
    val moshi: Moshi by lazy {
        moshiBuilder.build()
    }
}
