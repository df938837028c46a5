package org.openapitools.kapi.models

import unnamed.PropertyNameAnnotation

/**
 * requirePassword has no default, so it must always be supplied.
 */
data class SipInstitutionAuthDto (

    @PropertyNameAnnotation(name = "requirePassword")
    val requirePassword: kotlin.Boolean

)
