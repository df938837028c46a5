/*
 * Request payload for creating a membership; Moshi reads and writes each property under the same
 * name given in @Json. The nested AuthMethod enum maps each JSON string to a constant through the
 * @Json names, and Moshi's standard enum handling rejects any string not listed. Matching is
 * case-sensitive, so "odauth" fails where "odAuth" parses. The value string of every constant
 * equals its JSON name; for example, saml carries "saml".
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * domainId and authMethod are required; either userId or visitorId names the owner, and only the
 * auth block matching authMethod is expected.
 */
data class CreateMembershipDto (

    @Json(name = "domainId")
    val domainId: kotlin.Int,

    @Json(name = "authMethod")
    val authMethod: CreateMembershipDto.AuthMethod,

    @Json(name = "userId")
    val userId: kotlin.Int? = null,

    @Json(name = "visitorId")
    val visitorId: kotlin.String? = null,

    @Json(name = "passwordAuth")
    val passwordAuth: PasswordMembershipAuthDto? = null,

    @Json(name = "patternAuth")
    val patternAuth: PatternMembershipAuthDto? = null,

    @Json(name = "sipAuth")
    val sipAuth: SipMembershipAuthDto? = null,

    @Json(name = "patronApiAuth")
    val patronApiAuth: PatronApiMembershipAuthDto? = null,

    @Json(name = "sirsiAuth")
    val sirsiAuth: SirsiMembershipAuthDto? = null,

    @Json(name = "proxyAuth")
    val proxyAuth: ProxyMembershipAuthDto? = null,

    @Json(name = "refurlAuth")
    val refurlAuth: RefurlMembershipAuthDto? = null,

    @Json(name = "samlAuth")
    val samlAuth: SamlMembershipAuthDto? = null,

    @Json(name = "overdriveAuth")
    val overdriveAuth: OverDriveMembershipAuthDto? = null

) {

    /**
     * Values: ip,vpn,pattern,password,patronapi,sirsi,sip,proxy,refurl,saml,odAuth
     */
    @JsonClass(generateAdapter = false)
    enum class AuthMethod(val value: kotlin.String) {
        @Json(name = "ip") ip("ip"),
        @Json(name = "vpn") vpn("vpn"),
        @Json(name = "pattern") pattern("pattern"),
        @Json(name = "password") password("password"),
        @Json(name = "patronapi") patronapi("patronapi"),
        @Json(name = "sirsi") sirsi("sirsi"),
        @Json(name = "sip") sip("sip"),
        @Json(name = "proxy") proxy("proxy"),
        @Json(name = "refurl") refurl("refurl"),
        @Json(name = "saml") saml("saml"),
        /**
         * This is the only camel-case name, and it must match exactly.
         */
        @Json(name = "odAuth") odAuth("odAuth");
    }

}
