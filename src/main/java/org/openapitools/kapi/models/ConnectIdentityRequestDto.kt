package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * identityId is a Long while loggedInUserId is an Int; these widths differ.
 */
data class ConnectIdentityRequestDto (

    @PropertyNameAnnotation(name = "loggedInUserId")
    val loggedInUserId: Int,

    @PropertyNameAnnotation(name = "identityId")
    val identityId: Long,

    @PropertyNameAnnotation(name = "olderJwt")
    val olderJwt: String

)
