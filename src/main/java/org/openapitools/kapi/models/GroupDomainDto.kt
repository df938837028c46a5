package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Limited institution information
 */

data class GroupDomainDto (
    @PropertyNameAnnotation(name = "domainId") val domainId: kotlin.Int,
    @PropertyNameAnnotation(name = "name") val name: kotlin.String,
    @PropertyNameAnnotation(name = "subdomain") val subdomain: kotlin.String
)
