package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * referrerUrl is held as a plain String; it is not parsed as a URL here.
 */
data class RefurlMembershipAuthDto(
    @PropertyNameAnnotation(name = "referrerUrl")
    val referrerUrl: String
)
