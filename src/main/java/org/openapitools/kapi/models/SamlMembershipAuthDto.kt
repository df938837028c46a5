package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The token has no default, so it must be supplied on construction.
 */
data class SamlMembershipAuthDto (

    @PropertyNameAnnotation(name = "token")
    val token: kotlin.String

)
