package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * useTalletixStreaming defaults to null, which is distinct from false; the other two fields are
 * required.
 */
data class ProxyInstitutionAuthDto(
    @PropertyNameAnnotation(name = "launchUrl")
    val launchUrl: String,

    @PropertyNameAnnotation(name = "useSecureScheme")
    val useSecureScheme: Boolean,

    @PropertyNameAnnotation(name = "useTalletixStreaming")
    val useTalletixStreaming: Boolean? = null
)
