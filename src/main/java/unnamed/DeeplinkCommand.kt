/*
 * Moves a deeplink command between components by writing it to a Parcel by hand and rebuilding it
 * through CREATOR; createFromParcel must read fields in the same order and encoding writeToParcel
 * writes them, or every later field is misread.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import org.openapitools.kapi.models.DeeplinkCommandDto.Type as CommandType

data class DeeplinkCommand(
    val type: CommandType,
    val resource: DeeplinkResource?,
    val token: String?,
    val isKidsEnabled: Boolean
) : Parcelable {

    private class DeeplinkCommandCreator : Parcelable.Creator<DeeplinkCommand> {
        override fun createFromParcel(parcel: Parcel): DeeplinkCommand {
            // The enum is stored by name, so valueOf throws if the written name matches no
            // constant.
            return DeeplinkCommand(
                type = CommandType.valueOf(parcel.readString()!!),
                resource = if (parcel.readInt() == 0) null else DeeplinkResource.CREATOR.createFromParcel(
                    parcel
                ),
                token = parcel.readString(),
                isKidsEnabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeeplinkCommand?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        // A 0 or 1 marker precedes the optional resource so the reader knows whether to parse one.
        if (resource == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            resource.writeToParcel(parcel, flags)
        }
        parcel.writeString(token)
        parcel.writeInt(if (isKidsEnabled) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeeplinkCommand> = DeeplinkCommandCreator()
    }
}
