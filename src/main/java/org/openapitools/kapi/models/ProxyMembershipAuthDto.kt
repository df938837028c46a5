package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Both fields are required non-null strings; empty strings are not rejected here.
 */
data class ProxyMembershipAuthDto(
    @PropertyNameAnnotation(name = "ip")
    val ip: String,

    @PropertyNameAnnotation(name = "token")
    val token: String
)
