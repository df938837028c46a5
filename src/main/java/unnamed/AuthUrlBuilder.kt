/*
 * Builds the sign-in URL and its query string for a SAML or proxy auth method, reading domain
 * settings from DomainInfo and user ids from UserSession. The four flags are fixed at
 * construction, so both builders always agree on the same method.
 */
package unnamed

import android.util.Base64

import com.google.gson.Gson

import java.net.URLEncoder
import java.util.HashMap

import org.openapitools.kapi.models.InstitutionAuthMethodDto

class AuthUrlBuilder(val config: DomainInfo, authMethod: AuthMethodModel) {
    val isSaml = authMethod.authMethodType == InstitutionAuthMethodDto.a.saml
    val isProxy = authMethod.authMethodType == InstitutionAuthMethodDto.a.proxy
    /**
     * With no proxy settings the alternate domain is off and the secure scheme is on.
     */
    val useAlternateDomain = authMethod.proxyAuthMethod?.useTalletixStreaming ?: false
    val useSecureScheme = authMethod.proxyAuthMethod?.useSecureScheme ?: true

    fun buildAuthUrl(path: String):String{
        val endpoint = if(isSaml) "/auth/saml" else "/auth/proxy"
        var audience = "https://auth.videoportal.example"
        if (useAlternateDomain) { audience = audience.replace("videoportal.example","videoportal-streaming.example") }

        if (!useSecureScheme) { audience = audience.replace("https:","http:") }
        // Proxy methods swap the "auth" host label for the configured subdomain, while SAML keeps
        // it; before the endpoint is appended, "auth" appears only in the host.
        if(!isSaml){ audience = audience.replace("auth", config.getSubdomain()) }
        return audience + endpoint + path
    }

    fun buildQueryString(token:String):String{
        val queryParams = HashMap<String,Any?>()
        if (UserSession.getUserId() > 0) queryParams["uid"] = UserSession.getUserId()
        queryParams["vid"] = UserSession.getVisitorId()
        queryParams["ktoken"] = token
        queryParams["domainId"] = config.getDomainId()
        queryParams["postInSameWindow"] = true

        if(isSaml){
            // SAML gets plain key=value pairs joined by "?" and then "&", in HashMap iteration
            // order rather than insertion order.
            return queryParams.entries.fold("") { path, entry ->
                val separator = if (path.isEmpty()) "?" else "&"
                "$path$separator${entry.key}=${entry.value}"
            }
        }

        val jsonParams = Gson().toJson(queryParams)
        // Other methods get a single context parameter: the map as JSON, Base64 without line
        // breaks, then URL-encoded because Base64 may contain "+", "/" and "=".
        return "?context=" + URLEncoder.encode(Base64.encodeToString(jsonParams.toByteArray(TextCharsets.DEFAULT), Base64.NO_WRAP), "UTF-8")
    }

}
