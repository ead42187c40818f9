/*
 * Written to and read from a Parcel by hand; writeToParcel and CREATOR.createFromParcel must
 * handle the five fields in the same order and types, or reading yields shifted values.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One voicemail the user can drop during a call, as the in-call controls list it.
 */
data class VoicemailOption(
    val id: String,
    val label: String,
    val description: String,
    val isDefault: Boolean,
    val duration: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /** Write order must match createFromParcel. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(label)
        dest.writeString(description)
        // The Boolean travels as an Int; reading treats any non-zero value as true.
        dest.writeInt(if (isDefault) 1 else 0)
        dest.writeString(duration)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoicemailOption> = object : Parcelable.Creator<VoicemailOption> {
            override fun createFromParcel(parcel: Parcel) = VoicemailOption(
                id = parcel.readString().orEmpty(),
                label = parcel.readString().orEmpty(),
                description = parcel.readString().orEmpty(),
                isDefault = parcel.readInt() != 0,
                duration = parcel.readString().orEmpty(),
            )

            override fun newArray(size: Int): Array<VoicemailOption?> = arrayOfNulls(size)
        }
    }
}
