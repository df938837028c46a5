package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The list is non-null, so no memberships means an empty list.
 */
data class MembershipListDto(
    @PropertyNameAnnotation(name = "list")
    val list: List<MembershipDto>,
)
