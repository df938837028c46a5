/*
 * Parcelable value holding one flag for whether a password is required.
 */
package unnamed

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoginAuth(val requirePassword: Boolean) : Parcelable
