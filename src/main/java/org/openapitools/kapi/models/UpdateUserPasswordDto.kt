package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Only newPassword is required. currentPassword and actionJwt default to null and may be left out.
 */
data class UpdateUserPasswordDto (

    @PropertyNameAnnotation(name = "newPassword") val newPassword: kotlin.String,
    @PropertyNameAnnotation(name = "currentPassword") val currentPassword: kotlin.String? = null,
    @PropertyNameAnnotation(name = "actionJwt") val actionJwt: kotlin.String? = null

)
