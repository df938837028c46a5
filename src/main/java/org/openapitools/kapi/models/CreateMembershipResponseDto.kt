package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * identityId defaults to null, so leaving it out gives null, not zero.
 */
data class CreateMembershipResponseDto (

    @PropertyNameAnnotation(name = "identityId")
    val identityId: Long? = null

)
