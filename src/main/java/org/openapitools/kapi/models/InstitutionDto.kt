package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * An object specifying details about an institution
 *
 * @param domainId Identifier given to an Institution
 * @param name The name of the Institution
 * @param subdomain The subdomain of the Institution
 * @param isUserRequiredToPlay Flag for whether a user is required to play
 */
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
