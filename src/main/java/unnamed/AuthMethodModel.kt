/*
 * Holds an institution's chosen authentication type together with the per-type configuration
 * objects, and classifies that type for callers. The classification methods and the success and
 * failure event mappings switch on authMethodType alone, while hasPassword also reads the
 * requirePassword flag of the configuration that matches the type. The object crosses Android
 * component boundaries as a Parcelable, so writeToParcel and CREATOR must stay in step field by
 * field. The login, password and domainId properties sit outside the constructor, so equals,
 * hashCode and copy ignore them and they are not parceled.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import org.openapitools.kapi.models.InstitutionAuthMethodDto

/**
 * Model for authentication methods.
 */
data class AuthMethodModel(
    val authMethodType: InstitutionAuthMethodDto.a,
    val vpnAuthMethod: AuthMethod?,
    val patternAuthMethod: PatternAuth?,
    val patronAuthMethod: LoginAuth?,
    val sirsiAuthMethod: LoginAuth?,
    val sipAuthMethod: LoginAuth?,
    val proxyAuthMethod: ProxyAuth?,
    val ozoneAuthMethod: LoginConfig?
) : Parcelable {

    /**
     * Because these three are declared in the class body, both copy() and CREATOR produce an
     * instance where they are null, so callers that need them must set them again.
     */
    var login: String? = null

    var password: String? = null

    var domainId: Int? = null

    /**
     * Returns the auth fail state event for the current [authMethodType].
     *
     * @return the EduEvent fail state event.
     */
    fun getAuthFailState(): EduEvent {
        // The five library-card types share one failure event, the same set that isLibraryCard()
        // tests; vpn, refurl and any other value fall to NONE. For example, odAuth yields
        // LIB_AUTH_FAILURE and vpn yields NONE.
        return when (authMethodType) {
            InstitutionAuthMethodDto.a.sip,
            InstitutionAuthMethodDto.a.sirsi,
            InstitutionAuthMethodDto.a.password,
            InstitutionAuthMethodDto.a.patronapi,
            InstitutionAuthMethodDto.a.odAuth -> EduEvent.LIB_AUTH_FAILURE
            InstitutionAuthMethodDto.a.pattern -> EduEvent.LOGIN_AUTH_FAILURE
            InstitutionAuthMethodDto.a.proxy,
            InstitutionAuthMethodDto.a.saml -> EduEvent.WEB_AUTH_LOGIN_FAILURE
            InstitutionAuthMethodDto.a.ip -> EduEvent.IP_AUTH_FAILURE
            else -> EduEvent.NONE
        }
    }

    /**
     * Returns the auth success state event for the current [authMethodType].
     *
     * @return the EduEvent success state event.
     */
    fun getAuthSuccessState(): EduEvent {
        // Uses the same grouping as getAuthFailState(), so a type added to one mapping needs
        // adding to the other to keep success and failure paired.
        return when (authMethodType) {
            InstitutionAuthMethodDto.a.sip,
            InstitutionAuthMethodDto.a.sirsi,
            InstitutionAuthMethodDto.a.password,
            InstitutionAuthMethodDto.a.patronapi,
            InstitutionAuthMethodDto.a.odAuth -> EduEvent.LIB_AUTH_SUCCESS
            InstitutionAuthMethodDto.a.pattern -> EduEvent.LOGIN_AUTH_SUCCESS
            InstitutionAuthMethodDto.a.proxy,
            InstitutionAuthMethodDto.a.saml -> EduEvent.WEB_AUTH_LOGIN_SUCCESS
            InstitutionAuthMethodDto.a.ip -> EduEvent.IP_AUTH_SUCCESS
            else -> EduEvent.NONE
        }
    }

    /**
     * True if the authenticator uses a password, false otherwise.
     */
    val hasPassword: Boolean
        get() = when (authMethodType) {
            // Each card type reads the requirePassword flag of its own configuration, and a
            // missing configuration counts as no password. For example, type sip with
            // sipAuthMethod null gives false even if patronAuthMethod requires a password.
            InstitutionAuthMethodDto.a.sip -> sipAuthMethod?.requirePassword ?: false
            InstitutionAuthMethodDto.a.patronapi -> patronAuthMethod?.requirePassword ?: false
            InstitutionAuthMethodDto.a.sirsi -> sirsiAuthMethod?.requirePassword ?: false
            InstitutionAuthMethodDto.a.odAuth -> ozoneAuthMethod?.requirePassword ?: false
            // The plain password type needs no configuration and always reports true.
            InstitutionAuthMethodDto.a.password -> true
            else -> false
        }

    /**
     * @return true if the authenticator is Library Card, false otherwise.
     */
    fun isLibraryCard(): Boolean = authMethodType == InstitutionAuthMethodDto.a.sip ||
        authMethodType == InstitutionAuthMethodDto.a.password ||
        authMethodType == InstitutionAuthMethodDto.a.patronapi ||
        authMethodType == InstitutionAuthMethodDto.a.sirsi ||
        authMethodType == InstitutionAuthMethodDto.a.odAuth

    /**
     * @return true if the authenticator is Login, false otherwise.
     */
    fun isLogin(): Boolean = authMethodType == InstitutionAuthMethodDto.a.pattern

    /**
     * @return true if the authenticator is VPN, false otherwise.
     */
    fun isVPN(): Boolean = authMethodType == InstitutionAuthMethodDto.a.vpn

    /**
     * @return true if the authenticator is password, false otherwise.
     */
    fun isPassword(): Boolean = authMethodType == InstitutionAuthMethodDto.a.password

    /**
     * @return true if the authenticator is web, false otherwise.
     */
    fun isWeb(): Boolean =
        authMethodType == InstitutionAuthMethodDto.a.proxy || authMethodType == InstitutionAuthMethodDto.a.saml

    /**
     * @return true if the authenticator is ip, false otherwise.
     */
    fun isIP(): Boolean = authMethodType == InstitutionAuthMethodDto.a.ip

    /**
     * @return true if the authenticator is supported, false otherwise.
     */
    fun isSupported(): Boolean = authMethodType != InstitutionAuthMethodDto.a.refurl

    /**
     * @see [Parcelable.describeContents]
     */
    override fun describeContents(): Int {
        // Zero declares that the parcel carries no file descriptors.
        return 0
    }

    /**
     * @see [Parcelable.writeToParcel]
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is written by name so CREATOR can rebuild it with enumValueOf; a name the
        // reading side does not know throws IllegalArgumentException.
        parcel.writeString(authMethodType.name)

        // Each optional configuration is written as a marker int, 0 for null or 1 for present,
        // followed by its own parcel data only when present; the same pattern repeats for all
        // seven fields.
        if (vpnAuthMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            vpnAuthMethod.writeToParcel(parcel, flags)
        }

        if (patternAuthMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            patternAuthMethod.writeToParcel(parcel, flags)
        }

        // patron, sirsi and sip are all LoginAuth, so only their write order tells them apart when
        // reading; moving any block here without the same change in createFromParcel silently
        // swaps them.
        if (patronAuthMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            patronAuthMethod.writeToParcel(parcel, flags)
        }

        if (sirsiAuthMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sirsiAuthMethod.writeToParcel(parcel, flags)
        }

        if (sipAuthMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sipAuthMethod.writeToParcel(parcel, flags)
        }

        if (proxyAuthMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            proxyAuthMethod.writeToParcel(parcel, flags)
        }

        if (ozoneAuthMethod == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ozoneAuthMethod.writeToParcel(parcel, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field on the class, which is where the Android
         * Parcelable machinery looks it up.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthMethodModel> {
            override fun createFromParcel(parcel: Parcel): AuthMethodModel {
                // Named arguments are evaluated in source order, so each readInt marker and nested
                // createFromParcel consumes the parcel in exactly the sequence writeToParcel
                // produced.
                return AuthMethodModel(
                    authMethodType = enumValueOf(parcel.readString()!!),
                    vpnAuthMethod = if (parcel.readInt() == 0) null else AuthMethod.CREATOR.createFromParcel(parcel),
                    patternAuthMethod = if (parcel.readInt() == 0) null else PatternAuth.CREATOR.createFromParcel(parcel),
                    patronAuthMethod = if (parcel.readInt() == 0) null else LoginAuth.CREATOR.createFromParcel(parcel),
                    sirsiAuthMethod = if (parcel.readInt() == 0) null else LoginAuth.CREATOR.createFromParcel(parcel),
                    sipAuthMethod = if (parcel.readInt() == 0) null else LoginAuth.CREATOR.createFromParcel(parcel),
                    proxyAuthMethod = if (parcel.readInt() == 0) null else ProxyAuth.CREATOR.createFromParcel(parcel),
                    ozoneAuthMethod = if (parcel.readInt() == 0) null else LoginConfig.CREATOR.createFromParcel(parcel)
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<AuthMethodModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
