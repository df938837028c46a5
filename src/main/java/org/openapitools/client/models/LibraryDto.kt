package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * A library with its branches
 *
 * @param branches An array containing the branches of this library
 * @param name Name of this library
 * @param domainId Unique identifier for the library domain
 * @param subdomain Subdomain for library domain
 */

data class LibraryDto (

    @Json(name = "branches")
    val branches: kotlin.collections.List<BranchDto>,

    @Json(name = "name")
    val name: kotlin.String? = null,

    @Json(name = "domain_id")
    val domainId: kotlin.Int? = null,

    @Json(name = "subdomain")
    val subdomain: kotlin.String? = null

)
