package org.openapitools.kapi.models

import unnamed.yg2

/**
 * All fields default to null, so any or all may be absent.
 */
data class DeeplinkCommandParameterDto(
    @yg2(name = "resource") val resource: ResourceDto? = null,
    @yg2(name = "token") val token: String? = null,
    @yg2(name = "kidsEnabled") val kidsEnabled: Boolean? = null,
)
