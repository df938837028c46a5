package org.openapitools.kapi.models

import com.squareup.moshi.Json

/**
 * useTalletixStreaming defaults to null, which is distinct from false; the other two fields are
 * required.
 */
data class ProxyInstitutionAuthDto(
    @Json(name = "launchUrl")
    val launchUrl: String,

    @Json(name = "useSecureScheme")
    val useSecureScheme: Boolean,

    @Json(name = "useTalletixStreaming")
    val useTalletixStreaming: Boolean? = null
)
