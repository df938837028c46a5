package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * authMethod is required; only the block matching it is expected, and the others default to null.
 */
data class InstitutionAuthMethodDto (

    @PropertyNameAnnotation(name = "authMethod")
    val authMethod: InstitutionAuthMethodDto.AuthMethod,

    @PropertyNameAnnotation(name = "vpnAuth")
    val vpnAuth: VpnInstitutionAuthDto? = null,

    @PropertyNameAnnotation(name = "patternAuth")
    val patternAuth: PatternInstitutionAuthDto? = null,

    @PropertyNameAnnotation(name = "patronApiAuth")
    val patronApiAuth: PatronApiInstitutionAuthDto? = null,

    @PropertyNameAnnotation(name = "sirsiAuth")
    val sirsiAuth: SirsiInstitutionAuthDto? = null,

    @PropertyNameAnnotation(name = "sipAuth")
    val sipAuth: SipInstitutionAuthDto? = null,

    @PropertyNameAnnotation(name = "proxyAuth")
    val proxyAuth: ProxyInstitutionAuthDto? = null,

    @PropertyNameAnnotation(name = "odAuth")
    val odAuth: OzoneInstitutionAuthDto? = null

) {

    /**
     * Values: ip,vpn,pattern,password,patronapi,sirsi,sip,proxy,refurl,saml,odAuth
     */
    @AdapterGenerationAnnotation(generateAdapter = false)
    enum class AuthMethod(val value: kotlin.String) {
        @PropertyNameAnnotation(name = "ip") ip("ip"),
        @PropertyNameAnnotation(name = "vpn") vpn("vpn"),
        @PropertyNameAnnotation(name = "pattern") pattern("pattern"),
        @PropertyNameAnnotation(name = "password") password("password"),
        @PropertyNameAnnotation(name = "patronapi") patronapi("patronapi"),
        @PropertyNameAnnotation(name = "sirsi") sirsi("sirsi"),
        @PropertyNameAnnotation(name = "sip") sip("sip"),
        @PropertyNameAnnotation(name = "proxy") proxy("proxy"),
        @PropertyNameAnnotation(name = "refurl") refurl("refurl"),
        @PropertyNameAnnotation(name = "saml") saml("saml"),
        @PropertyNameAnnotation(name = "odAuth") odAuth("odAuth");
    }

}
