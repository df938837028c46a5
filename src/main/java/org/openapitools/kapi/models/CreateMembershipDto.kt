package org.openapitools.kapi.models

import unnamed.AdapterGenerationAnnotation
import unnamed.PropertyNameAnnotation

/**
 * domainId and authMethod are required; either userId or visitorId names the owner, and only the
 * auth block matching authMethod is expected.
 */
data class CreateMembershipDto (

    @PropertyNameAnnotation(name = "domainId")
    val domainId: kotlin.Int,

    @PropertyNameAnnotation(name = "authMethod")
    val authMethod: CreateMembershipDto.AuthMethod,

    @PropertyNameAnnotation(name = "userId")
    val userId: kotlin.Int? = null,

    @PropertyNameAnnotation(name = "visitorId")
    val visitorId: kotlin.String? = null,

    @PropertyNameAnnotation(name = "passwordAuth")
    val passwordAuth: PasswordMembershipAuthDto? = null,

    @PropertyNameAnnotation(name = "patternAuth")
    val patternAuth: PatternMembershipAuthDto? = null,

    @PropertyNameAnnotation(name = "sipAuth")
    val sipAuth: SipMembershipAuthDto? = null,

    @PropertyNameAnnotation(name = "patronApiAuth")
    val patronApiAuth: PatronApiMembershipAuthDto? = null,

    @PropertyNameAnnotation(name = "sirsiAuth")
    val sirsiAuth: SirsiMembershipAuthDto? = null,

    @PropertyNameAnnotation(name = "proxyAuth")
    val proxyAuth: ProxyMembershipAuthDto? = null,

    @PropertyNameAnnotation(name = "refurlAuth")
    val refurlAuth: RefurlMembershipAuthDto? = null,

    @PropertyNameAnnotation(name = "samlAuth")
    val samlAuth: SamlMembershipAuthDto? = null,

    @PropertyNameAnnotation(name = "overdriveAuth")
    val overdriveAuth: OverDriveMembershipAuthDto? = null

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
