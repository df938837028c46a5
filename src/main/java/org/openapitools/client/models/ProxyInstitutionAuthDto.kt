package org.openapitools.client.models

import com.squareup.moshi.Json

/**
 * useTalletixStreaming may be absent and then becomes null; the other two are required.
 */
data class ProxyInstitutionAuthDto (

    @Json(name = "launchUrl")
    val launchUrl: String,

    @Json(name = "useSecureScheme")
    val useSecureScheme: Boolean,

    @Json(name = "useTalletixStreaming")
    val useTalletixStreaming: Boolean? = null

)
