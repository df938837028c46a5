package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * A representation of DRM data
 *
 * @param authXml A string containing authentication data for DRM
 */
data class TalletixDrmDto (
    @PropertyNameAnnotation(name = "authXml")
    val authXml: kotlin.String? = null
)
