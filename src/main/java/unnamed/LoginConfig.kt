/*
 * Describes how a library login form is set up: whether username and password are required, which
 * kind of credential each field asks for, and two help URLs. The two label properties turn a
 * credential key into a localized string from the app context on each read. The class is also
 * Android Parcelable: writeToParcel and the nested creator must write and read the six fields in
 * the same order. The CREATOR field in the companion object exposes that creator to the platform.
 */
package unnamed

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.talletix.TalletixApplication
import com.talletix.R
import java.util.Locale

data class LoginConfig(
    val requireUsername: Boolean,
    val requirePassword: Boolean,
    val usernameKey: String?,
    val passwordKey: String?,
    val pinHelpUrl: String?,
    val loginHelpUrl: String?
) : Parcelable {
    // Localized label for the password field, picked by the password key; unknown keys get the generic label.
    val passwordLabel: String
        get() {
            // The context comes from an application-wide accessor, not from a caller, so the label
            // can be read anywhere in the app.
            val context: Context = TalletixApplication.Accessors.getAppContext()
            // Lowercasing with Locale.ROOT makes matching case-insensitive and independent of the
            // device locale, so "LastName" becomes "lastname" and selects the last-name label. A
            // null key passes null to the when, which falls to the generic else label.
            val resId = when (passwordKey?.lowercase(Locale.ROOT)) {
                "studentid" -> R.string.password_key_student_id
                "lunchnumber" -> R.string.password_key_lunch_number
                "lastname" -> R.string.password_key_last_name
                "graduationyear" -> R.string.password_key_graduation_year
                "birthdatemmddyyyy" -> R.string.password_key_birthdate_mmddyyyy
                "pinorpassword" -> R.string.password_key_pin_or_password
                "birthdate" -> R.string.password_key_birthdate
                "librarycard" -> R.string.password_key_library_card
                "zipcode" -> R.string.password_key_zip_code
                "birthdatemmddyy" -> R.string.password_key_birthdate_mmddyy
                "phonenumber" -> R.string.password_key_phone_number
                "pin" -> R.string.password_key_pin
                "name" -> R.string.password_key_name
                "idnumber" -> R.string.password_key_id_number
                "firstname" -> R.string.password_key_first_name
                "campaigncode" -> R.string.password_key_campaign_code
                "phonenumberorpassword" -> R.string.password_key_phone_number_or_password
                "phonelast4digits" -> R.string.password_key_phone_last_4_digits
                "studentorstaffid" -> R.string.password_key_student_or_staff_id
                "password" -> R.string.password_key_password
                "emailaddress" -> R.string.password_key_email_address
                else -> R.string.library_card_number_pin_password
            }
            // The label is resolved on every access and is not stored. Because it is declared in
            // the class body, it plays no part in equals, hashCode or copy.
            return context.getString(resId)
        }

    // Localized label for the username field, picked by the username key; unknown keys get the generic label.
    val usernameLabel: String
        get() {
            val context: Context = TalletixApplication.Accessors.getAppContext()
            // Matching follows the same rules as the password label: case-insensitive, and a null
            // or unrecognized key gets the generic card-number label. Some keys, such as "pin" and
            // "password", appear in both tables but map to separate username-specific strings.
            val resId = when (usernameKey?.lowercase(Locale.ROOT)) {
                "studentid" -> R.string.username_key_student_id
                "canvaslogin" -> R.string.username_key_canvas_login
                "lunchnumber" -> R.string.username_key_lunch_number
                "guestlogin" -> R.string.username_key_guest_login
                "lastname" -> R.string.username_key_last_name
                "nlbmylibraryid" -> R.string.username_key_nlb_mylibrary_id
                "blackboardlogin" -> R.string.username_key_blackboard_login
                "userid" -> R.string.username_key_user_id
                "librarycard" -> R.string.username_key_library_card
                "firstandlastname" -> R.string.username_key_first_and_last_name
                "barcode" -> R.string.username_key_barcode
                "username" -> R.string.username_key_username
                "pin" -> R.string.username_key_pin
                "name" -> R.string.username_key_name
                "schoologylogin" -> R.string.username_key_schoology_login
                "login" -> R.string.username_key_login
                "idnumber" -> R.string.username_key_id_number
                "library" -> R.string.username_key_library
                "employeeid" -> R.string.username_key_employee_id
                "userlogin" -> R.string.username_key_user_login
                "cardkey" -> R.string.username_key_card_key
                "verificationcode" -> R.string.username_key_verification_code
                "studentorstaffid" -> R.string.username_key_student_or_staff_id
                "librarycardorusername" -> R.string.username_key_library_card_or_username
                "password" -> R.string.username_key_password
                "cardnumber" -> R.string.username_key_card_number
                "universityid" -> R.string.username_key_university_id
                "emailaddress" -> R.string.username_key_email_address
                "networkid" -> R.string.username_key_network_id
                else -> R.string.library_card_number
            }
            return context.getString(resId)
        }

    /**
     * Lists only the six constructor fields and leaves out the computed labels, which would need a
     * context lookup.
     */
    override fun toString(): String {
        return "OzoneAuth(requireUsername=$requireUsername, requirePassword=$requirePassword, " +
            "usernameKey=$usernameKey, passwordKey=$passwordKey, pinHelpUrl=$pinHelpUrl, loginHelpUrl=$loginHelpUrl)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel has no boolean slot used here, so each flag is written as an int, 1 or 0. Nullable
     * strings go through writeString, which keeps null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (requireUsername) 1 else 0)
        dest.writeInt(if (requirePassword) 1 else 0)
        dest.writeString(usernameKey)
        dest.writeString(passwordKey)
        dest.writeString(pinHelpUrl)
        dest.writeString(loginHelpUrl)
    }

    class LoginConfigCreator : Parcelable.Creator<LoginConfig> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them. Any nonzero int becomes
         * true. Reordering either side would shift values between fields.
         */
        override fun createFromParcel(source: Parcel): LoginConfig {
            return LoginConfig(
                source.readInt() != 0,
                source.readInt() != 0,
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        override fun newArray(size: Int): Array<LoginConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginConfig> = LoginConfigCreator()
    }
}
