/*
 * Holds one library's JSON data, mapping snake_case keys such as domain_id onto camelCase Kotlin
 * properties.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.Json

data class LibraryDto(
    @Json(name = "branches")
    val branches: List<BranchDto>,
    @Json(name = "name")
    val name: String? = null,
    @Json(name = "domain_id")
    val domainId: Int? = null,
    @Json(name = "subdomain")
    val subdomain: String? = null
)
