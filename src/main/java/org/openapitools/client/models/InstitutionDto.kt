/*
 * Maps one institution's JSON via Moshi; all four properties are non-null and have no default
 * value.
 */
package org.openapitools.client.models

import com.squareup.moshi.Json

data class InstitutionDto (

    @Json(name = "domainId")
    val domainId: kotlin.Int,

    @Json(name = "name")
    val name: kotlin.String,

    @Json(name = "subdomain")
    val subdomain: kotlin.String,

    @Json(name = "isUserRequiredToPlay")
    val isUserRequiredToPlay: kotlin.Boolean
)
