/*
 * Holds address parts as nullable strings, each defaulting to null when the key is absent.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class AddressDto (

    @Json(name = "street")
    val street: String? = null,

    @Json(name = "city")
    val city: String? = null,

    @Json(name = "zipcode")
    val zipcode: String? = null,

    @Json(name = "state")
    val state: String? = null,

    @Json(name = "country")
    val country: String? = null

)
