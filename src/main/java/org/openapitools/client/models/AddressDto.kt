/*
 * Holds a postal address read by Moshi; every part is optional and stays null when the JSON leaves
 * it out.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class AddressDto (

    @Json(name = "street")
    val street: kotlin.String? = null,

    @Json(name = "city")
    val city: kotlin.String? = null,

    @Json(name = "zipcode")
    val zipcode: kotlin.String? = null,

    @Json(name = "state")
    val state: kotlin.String? = null,

    @Json(name = "country")
    val country: kotlin.String? = null

)
