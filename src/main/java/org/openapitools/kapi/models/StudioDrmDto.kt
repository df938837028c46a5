package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * Both fields may be absent; an instance with both null is valid.
 */
data class StudioDrmDto (

    @PropertyNameAnnotation(name = "authXml")
    val authXml: kotlin.String? = null,

    @PropertyNameAnnotation(name = "drmLicenseId")
    val drmLicenseId: kotlin.String? = null

)
