package com.talletix.models

/** A postal address of a library branch. */
class AddressModel {
    var city: String? = null
    var country: String? = null
    var state: String? = null
    var street: String? = null
    var zipcode: String? = null
}
