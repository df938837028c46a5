/*
 * Builds the URL that opens SAML or proxy authentication for an institution. The flags are fixed
 * from the AuthMethodModel at construction. Call buildQueryParams with a ktoken first, then pass
 * its result to buildUrl, which adds the scheme, host and path in front of it.
 */
package com.talletix.kapi.mappers

import android.util.Base64
import java.net.URLEncoder
import com.google.gson.Gson
import com.talletix.models.AuthMethodModel
import com.talletix.models.DomainInfoModel
import com.talletix.models.TokenModel
import org.openapitools.kapi.models.InstitutionAuthMethodDto
import org.openapitools.kapi.models.ProxyTokenResponseDto

class ProxyTokenDtoMapper(private val domainInfo: DomainInfoModel, authMethodModel: AuthMethodModel) : EntityMapper<ProxyTokenResponseDto, String> {

    val isSaml: Boolean = authMethodModel.authMethodType == InstitutionAuthMethodDto.AuthMethod.saml
    val isProxy: Boolean = authMethodModel.authMethodType == InstitutionAuthMethodDto.AuthMethod.proxy
    val useStreamingDomain: Boolean = authMethodModel.proxyAuthMethod?.useTalletixStreaming ?: false
    /**
     * Defaults to true, so the scheme drops to http only when a proxy method explicitly disables
     * it.
     */
    private val useSecureScheme: Boolean = authMethodModel.proxyAuthMethod?.useSecureScheme ?: true

    fun buildQueryParams(ktoken: String): String {
        val params = HashMap<String, Any?>()
        // The uid entry is added only for a positive user id, while vid is always added, even when
        // a user id is present.
        if (TokenModel.getUserId() > 0) params["uid"] = TokenModel.getUserId()
        params["vid"] = TokenModel.getVisitorId()
        params["ktoken"] = ktoken
        params["domainId"] = domainInfo.domainId
        params["postInSameWindow"] = true
        // SAML joins the entries as plain key=value pairs in HashMap iteration order, which is not
        // fixed; for example, vid=7 and ktoken=abc give ?vid=7&ktoken=abc or the reverse.
        return if (isSaml) {
            params.entries.fold("") { acc, (key, value) ->
                acc + (if (acc.isEmpty()) "?" else "&") + "$key=$value"
            }
        } else {
            // Other methods serialize the map to JSON, Base64-encode it without line breaks,
            // URL-encode the result and send it as the single context parameter.
            val json = Gson().toJson(params).toByteArray()
            "?context=" + URLEncoder.encode(Base64.encodeToString(json, Base64.NO_WRAP), "UTF-8")
        }
    }

    fun buildUrl(queryParams: String): String {
        val path = if (isSaml) "/auth/saml" else "/auth/proxy"
        // The streaming flag swaps the base domain, the scheme flag may downgrade to http, and
        // non-SAML methods replace the auth label with the institution's subdomain. For example,
        // subdomain lib with a proxy method gives a host starting lib, followed by /auth/proxy.
        val host = with("https://auth.vendor.example") {
            if (useStreamingDomain) replace("vendor.example", "altvendor.example") else this
        }.let {
            if (useSecureScheme) it else it.replace(("https:"), "http:")
        }.let {
            if (isSaml) it else it.replace("auth", domainInfo.subdomain)
        }
        return host + path + queryParams
    }

}
