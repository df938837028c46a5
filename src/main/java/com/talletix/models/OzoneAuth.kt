/*
 * Describes which credentials a sign-in form needs and turns server-supplied field keys into
 * localized labels for the username and password inputs. Instances travel between Android
 * components as Parcelables: writeToParcel flattens the six fields in a fixed order, and the
 * nested Creator, exposed through the static CREATOR field, rebuilds an instance by reading them
 * back in that same order. The two label methods read only usernameKey and passwordKey, and
 * resolve string resources through the application context returned by
 * TalletixApplication.Accessors.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable
import com.talletix.TalletixApplication
import com.talletix.R
import java.util.Locale

data class OzoneAuth(
    val requireUsername: Boolean,
    val requirePassword: Boolean,
    val usernameKey: String?,
    val passwordKey: String?,
    val pinHelpUrl: String?,
    val loginHelpUrl: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format: Creator.createFromParcel reads the same six values in
     * the same sequence, so adding, removing or reordering a field must be done in both places or
     * later values land in the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Booleans are written as 1 or 0 ints; the reader treats any nonzero int as true.
        dest.writeInt(if (requireUsername) 1 else 0)
        dest.writeInt(if (requirePassword) 1 else 0)
        // Nullable strings are written as they are; Parcel round-trips null, so a missing key or
        // URL comes back as null.
        dest.writeString(usernameKey)
        dest.writeString(passwordKey)
        dest.writeString(pinHelpUrl)
        dest.writeString(loginHelpUrl)
    }

    /**
     * The key is lowercased before matching, so case is ignored: a key of "CardNumber" becomes
     * "cardnumber" and picks sso_username_card_number. A null key, or any key not listed, falls
     * through to sso_username_fallback, so every key maps to some string resource.
     */
    fun getUsernameLabel(): String {
        return TalletixApplication.Accessors.getAppContext().getString(
            when (usernameKey?.lowercase(Locale.getDefault())) {
                "barcode" -> R.string.sso_username_barcode
                "blackboardlogin" -> R.string.sso_username_blackboard_login
                "canvaslogin" -> R.string.sso_username_canvas_login
                "cardkey" -> R.string.sso_username_cardkey
                "cardnumber" -> R.string.sso_username_card_number
                "emailaddress" -> R.string.sso_username_email_address
                "employeeid" -> R.string.sso_username_employee_id
                "firstandlastname" -> R.string.sso_username_firstandlastname
                "guestlogin" -> R.string.sso_username_guest_login
                "idnumber" -> R.string.sso_username_id_number
                "lastname" -> R.string.sso_username_last_name
                "library" -> R.string.sso_username_library
                "librarycard" -> R.string.sso_username_library_card
                "librarycardorusername" -> R.string.sso_username_library_card_or_username
                "login" -> R.string.sso_username_login
                "lunchnumber" -> R.string.sso_username_lunch_number
                "name" -> R.string.sso_username_name
                "networkid" -> R.string.sso_username_network_id
                "nlbmylibraryid" -> R.string.sso_username_nlbmylibraryid
                "pin" -> R.string.sso_username_pin
                "password" -> R.string.sso_username_password
                "schoologylogin" -> R.string.sso_username_schoology_login
                "studentid" -> R.string.sso_username_student_id
                "studentorstaffid" -> R.string.sso_username_student_or_staff_id
                "universityid" -> R.string.sso_username_university_id
                "userid" -> R.string.sso_username_user_id
                "userlogin" -> R.string.sso_username_user_login
                "username" -> R.string.sso_username_username
                "verificationcode" -> R.string.sso_username_verification_code
                else -> R.string.sso_username_fallback
            }
        )
    }

    /**
     * Works like getUsernameLabel but over passwordKey and its own key set; for example
     * "PinOrPassword" lowercases to "pinorpassword", while null or unknown keys use
     * sso_password_fallback. Keys such as "lastname" appear in both tables but map to separate
     * resources.
     */
    fun getPasswordLabel(): String {
        return TalletixApplication.Accessors.getAppContext().getString(
            when (passwordKey?.lowercase(Locale.getDefault())) {
                "birthdate" -> R.string.sso_password_birthdate
                "birthdatemmddyy" -> R.string.sso_password_birthdatemmddyy
                "birthdatemmddyyyy" -> R.string.sso_password_birthdatemmddyyyy
                "campaigncode" -> R.string.sso_password_campaigncode
                "emailaddress" -> R.string.sso_password_emailaddress
                "firstname" -> R.string.sso_password_firstname
                "graduationyear" -> R.string.sso_password_graduationyear
                "idnumber" -> R.string.sso_password_idnumber
                "lastname" -> R.string.sso_password_lastname
                "librarycard" -> R.string.sso_password_librarycard
                "lunchnumber" -> R.string.sso_password_lunchnumber
                "name" -> R.string.sso_password_name
                "password" -> R.string.sso_password_password
                "phonelast4digits" -> R.string.sso_password_phonelast4digits
                "phonenumber" -> R.string.sso_password_phonenumber
                "phonenumberorpassword" -> R.string.sso_password_phonenumberorpassword
                "pin" -> R.string.sso_password_pin
                "pinorpassword" -> R.string.sso_password_pinorpassword
                "studentid" -> R.string.sso_password_studentid
                "studentorstaffid" -> R.string.sso_password_studentorstaffid
                "zipcode" -> R.string.sso_password_zipcode
                else -> R.string.sso_password_fallback
            }
        )
    }

    class Creator : Parcelable.Creator<OzoneAuth> {

        /**
         * Reads the values back in writeToParcel's order; the named arguments only label them and
         * do not change which parcel value each one receives.
         */
        override fun createFromParcel(parcel: Parcel): OzoneAuth {
            return OzoneAuth(
                requireUsername = parcel.readInt() != 0,
                requirePassword = parcel.readInt() != 0,
                usernameKey = parcel.readString(),
                passwordKey = parcel.readString(),
                pinHelpUrl = parcel.readString(),
                loginHelpUrl = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<OzoneAuth?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OzoneAuth> = Creator()
    }

}
