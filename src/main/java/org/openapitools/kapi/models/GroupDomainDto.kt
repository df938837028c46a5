package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * Limited institution information
 */

data class GroupDomainDto (
    @Json(name = "domainId") val domainId: kotlin.Int,
    @Json(name = "name") val name: kotlin.String,
    @Json(name = "subdomain") val subdomain: kotlin.String
)
