package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Only branches must be given; name, domainId and subdomain default to null.
 */
data class LibraryDto(
    @PropertyNameAnnotation(name = "branches")
    val branches: List<BranchDto>,
    @PropertyNameAnnotation(name = "name")
    val name: String? = null,
    @PropertyNameAnnotation(name = "domain_id")
    val domainId: Int? = null,
    @PropertyNameAnnotation(name = "subdomain")
    val subdomain: String? = null
)
