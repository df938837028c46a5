/*
 * Wraps an institution's authentication method type together with optional settings for each kind
 * of method, and derives from the type alone the success and failure states to report and traits
 * such as password, library card, web, VPN or IP. Parcelable is implemented by hand. writeToParcel
 * writes the type name, then a 0 or 1 presence marker and, when present, the payload for each
 * optional setting in a fixed order. Creator reads them back in that same order. The mutable
 * login, password and domainId fields are not written, so they come back null after a parcel round
 * trip.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable
import com.talletix.utils.AuthenticationState
import org.openapitools.kapi.models.InstitutionAuthMethodDto

data class AuthMethodModel(
    val authMethodType: InstitutionAuthMethodDto.AuthMethod,
    val vpnAuthMethod: VPNAuth?,
    val patternAuthMethod: PatternAuth?,
    val patronAuthMethod: LoginAuth?,
    val sirsiAuthMethod: LoginAuth?,
    val sipAuthMethod: LoginAuth?,
    val proxyAuthMethod: ProxyAuth?,
    val ozoneAuthMethod: OzoneAuth?
) : Parcelable {
    /**
     * Credentials are set after construction. They sit outside the constructor, so the data class
     * equals, hashCode and copy ignore them, and the parcel does not carry them.
     */
    var login: String? = null
    var password: String? = null
    var domainId: Int? = null

    /**
     * Picks the failure state from the type alone: for example sirsi gives LIB_AUTH_FAILURE and
     * saml gives WEB_AUTH_LOGIN_FAILURE. Any type not listed, such as vpn or refurl, falls through
     * to NONE.
     */
    val authFailState: AuthenticationState
        get() = when (authMethodType) {
            InstitutionAuthMethodDto.AuthMethod.odAuth,
            InstitutionAuthMethodDto.AuthMethod.patronapi,
            InstitutionAuthMethodDto.AuthMethod.sirsi,
            InstitutionAuthMethodDto.AuthMethod.sip,
            InstitutionAuthMethodDto.AuthMethod.password -> AuthenticationState.LIB_AUTH_FAILURE
            InstitutionAuthMethodDto.AuthMethod.pattern -> AuthenticationState.LOGIN_AUTH_FAILURE
            InstitutionAuthMethodDto.AuthMethod.proxy,
            InstitutionAuthMethodDto.AuthMethod.saml -> AuthenticationState.WEB_AUTH_LOGIN_FAILURE
            InstitutionAuthMethodDto.AuthMethod.ip -> AuthenticationState.IP_AUTH_FAILURE
            else -> AuthenticationState.NONE
        }

    /**
     * Groups the types the same way as authFailState, so each type's success state pairs with its
     * failure state, and unlisted types give NONE.
     */
    val authSuccessState: AuthenticationState
        get() = when (authMethodType) {
            InstitutionAuthMethodDto.AuthMethod.odAuth,
            InstitutionAuthMethodDto.AuthMethod.patronapi,
            InstitutionAuthMethodDto.AuthMethod.sirsi,
            InstitutionAuthMethodDto.AuthMethod.sip,
            InstitutionAuthMethodDto.AuthMethod.password -> AuthenticationState.LIB_AUTH_SUCCESS
            InstitutionAuthMethodDto.AuthMethod.pattern -> AuthenticationState.LOGIN_AUTH_SUCCESS
            InstitutionAuthMethodDto.AuthMethod.proxy,
            InstitutionAuthMethodDto.AuthMethod.saml -> AuthenticationState.WEB_AUTH_LOGIN_SUCCESS
            InstitutionAuthMethodDto.AuthMethod.ip -> AuthenticationState.IP_AUTH_SUCCESS
            else -> AuthenticationState.NONE
        }

    /**
     * For patron-style types the answer comes from that type's own settings object, and a null
     * object gives false. For example, sirsi with sirsiAuthMethod null gives false. Note that
     * odAuth reads ozoneAuthMethod, and password always needs one.
     */
    val hasPassword: Boolean
        get() = when (authMethodType) {
            InstitutionAuthMethodDto.AuthMethod.odAuth -> ozoneAuthMethod?.requirePassword ?: false
            InstitutionAuthMethodDto.AuthMethod.patronapi -> patronAuthMethod?.requirePassword ?: false
            InstitutionAuthMethodDto.AuthMethod.sirsi -> sirsiAuthMethod?.requirePassword ?: false
            InstitutionAuthMethodDto.AuthMethod.sip -> sipAuthMethod?.requirePassword ?: false
            InstitutionAuthMethodDto.AuthMethod.password -> true
            else -> false
        }

    val isIP: Boolean
        get() = authMethodType == InstitutionAuthMethodDto.AuthMethod.ip

    /**
     * The same five types that authFailState maps to LIB_AUTH_FAILURE.
     */
    val isLibraryCard: Boolean
        get() = authMethodType in listOf(
            InstitutionAuthMethodDto.AuthMethod.password,
            InstitutionAuthMethodDto.AuthMethod.patronapi,
            InstitutionAuthMethodDto.AuthMethod.sirsi,
            InstitutionAuthMethodDto.AuthMethod.sip,
            InstitutionAuthMethodDto.AuthMethod.odAuth
        )

    val isLogin: Boolean
        get() = authMethodType == InstitutionAuthMethodDto.AuthMethod.pattern

    val isPassword: Boolean
        get() = authMethodType == InstitutionAuthMethodDto.AuthMethod.password

    /**
     * Only refurl is unsupported. Every other type counts as supported, including those whose
     * states are NONE.
     */
    val isSupported: Boolean
        get() = authMethodType != InstitutionAuthMethodDto.AuthMethod.refurl

    val isVPN: Boolean
        get() = authMethodType == InstitutionAuthMethodDto.AuthMethod.vpn

    val isWeb: Boolean
        get() = authMethodType in listOf(
            InstitutionAuthMethodDto.AuthMethod.proxy,
            InstitutionAuthMethodDto.AuthMethod.saml
        )

    override fun describeContents() = 0

    /**
     * The field order here must match the read order in Creator.createFromParcel exactly, or every
     * later read is misaligned.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the enum name, so the reading side's valueOf fails on any name it does not know.
        dest.writeString(authMethodType.name)
        if (vpnAuthMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            vpnAuthMethod.writeToParcel(dest, flags)
        }
        if (patternAuthMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            patternAuthMethod.writeToParcel(dest, flags)
        }
        if (patronAuthMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            patronAuthMethod.writeToParcel(dest, flags)
        }
        if (sirsiAuthMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sirsiAuthMethod.writeToParcel(dest, flags)
        }
        if (sipAuthMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sipAuthMethod.writeToParcel(dest, flags)
        }
        if (proxyAuthMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            proxyAuthMethod.writeToParcel(dest, flags)
        }
        if (ozoneAuthMethod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            ozoneAuthMethod.writeToParcel(dest, flags)
        }
    }

    /**
     * Reads a marker for each optional field: 0 yields null and consumes no payload, and any other
     * value reads one payload with that type's CREATOR.
     */
    class Creator : Parcelable.Creator<AuthMethodModel> {
        override fun createFromParcel(parcel: Parcel): AuthMethodModel {

            // valueOf throws IllegalArgumentException for an unknown name, and the !! throws if
            // the string read is null.
            return AuthMethodModel(
                authMethodType = InstitutionAuthMethodDto.AuthMethod.valueOf(parcel.readString()!!),
                vpnAuthMethod = if (parcel.readInt() == 0) null else VPNAuth.CREATOR.createFromParcel(
                    parcel
                ),
                patternAuthMethod = if (parcel.readInt() == 0) null else PatternAuth.CREATOR.createFromParcel(
                    parcel
                ),
                patronAuthMethod = if (parcel.readInt() == 0) null else LoginAuth.CREATOR.createFromParcel(
                    parcel
                ),
                sirsiAuthMethod = if (parcel.readInt() == 0) null else LoginAuth.CREATOR.createFromParcel(
                    parcel
                ),
                sipAuthMethod = if (parcel.readInt() == 0) null else LoginAuth.CREATOR.createFromParcel(
                    parcel
                ),
                proxyAuthMethod = if (parcel.readInt() == 0) null else ProxyAuth.CREATOR.createFromParcel(
                    parcel
                ),
                ozoneAuthMethod = if (parcel.readInt() == 0) null else OzoneAuth.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        /**
         * Required by Parcelable.Creator and returns an all-null array of the requested size.
         */
        override fun newArray(size: Int): Array<AuthMethodModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthMethodModel> = Creator()
    }
}
