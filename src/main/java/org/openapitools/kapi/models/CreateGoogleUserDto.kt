package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * The access token is the only field, with no name fields.
 */
data class CreateGoogleUserDto (

    @PropertyNameAnnotation(name = "accessToken")
    val accessToken: String

)
