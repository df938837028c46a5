/*
 * Carries a single password-required flag across Android Parcel boundaries, writing it and reading
 * it back as one int.
 */
package com.talletix.models

import android.os.Parcel
import android.os.Parcelable

data class LoginAuth(val requirePassword: Boolean) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (requirePassword) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LoginAuth> {
        /**
         * Any nonzero int reads back as true, which matches the 1 or 0 that writeToParcel writes.
         */
        override fun createFromParcel(source: Parcel): LoginAuth = LoginAuth(source.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<LoginAuth>(size)
    }
}
