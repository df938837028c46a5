/*
 * Describes one authentication method of an institution: authMethod picks the method, and at most
 * the block for it is expected. Block fields exist only for vpn, pattern, patronapi, sirsi, sip,
 * proxy and odAuth; ip, password, refurl and saml have none here. AuthMethod is a separate type
 * from CreateMembershipDto.AuthMethod with the same constants, so moving between them needs a
 * mapping, for example by value.
 */
package org.openapitools.kapi.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * authMethod is required; only the block matching it is expected, and the others default to null.
 */
data class InstitutionAuthMethodDto (

    @Json(name = "authMethod")
    val authMethod: InstitutionAuthMethodDto.AuthMethod,

    @Json(name = "vpnAuth")
    val vpnAuth: VpnInstitutionAuthDto? = null,

    @Json(name = "patternAuth")
    val patternAuth: PatternInstitutionAuthDto? = null,

    @Json(name = "patronApiAuth")
    val patronApiAuth: PatronApiInstitutionAuthDto? = null,

    @Json(name = "sirsiAuth")
    val sirsiAuth: SirsiInstitutionAuthDto? = null,

    @Json(name = "sipAuth")
    val sipAuth: SipInstitutionAuthDto? = null,

    @Json(name = "proxyAuth")
    val proxyAuth: ProxyInstitutionAuthDto? = null,

    @Json(name = "odAuth")
    val odAuth: OzoneInstitutionAuthDto? = null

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
         * The JSON name "odAuth" pairs with the odAuth block field above.
         */
        @Json(name = "odAuth") odAuth("odAuth");
    }

}
