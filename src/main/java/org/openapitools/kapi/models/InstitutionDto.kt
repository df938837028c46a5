package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * An object specifying details about an institution
 *
 * @param domainId Identifier given to an Institution
 * @param name The name of the Institution
 * @param subdomain The subdomain of the Institution
 * @param isUserRequiredToPlay Flag for whether a user is required to play
 */
data class InstitutionDto (
    @PropertyNameAnnotation(name = "domainId")
    val domainId: kotlin.Int,
    @PropertyNameAnnotation(name = "name")
    val name: kotlin.String,
    @PropertyNameAnnotation(name = "subdomain")
    val subdomain: kotlin.String,
    @PropertyNameAnnotation(name = "isUserRequiredToPlay")
    val isUserRequiredToPlay: kotlin.Boolean
)
