package org.openapitools.kapi.models

import unnamed.yg2

/**
 * Every field is optional and defaults to null when absent.
 */
data class AddressDto (

    @yg2(name = "street")
    val street: String? = null,

    @yg2(name = "city")
    val city: String? = null,

    @yg2(name = "zipcode")
    val zipcode: String? = null,

    @yg2(name = "state")
    val state: String? = null,

    @yg2(name = "country")
    val country: String? = null

)
