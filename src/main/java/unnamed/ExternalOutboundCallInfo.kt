/*
 * Parcelable holder for the four strings of an outbound call: authorization token, caller id,
 * phone number and contact display name.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

public data class ExternalOutboundCallInfo(
    public val authorizationToken: String,
    public val callerId: String,
    public val phoneNumber: String,
    public val contactDisplayName: String,
) : Parcelable {

    public override fun describeContents(): Int = 0

    public override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Parcel fields are positional, so this write order must match the read order in
        // createFromParcel.
        dest.writeString(authorizationToken)
        dest.writeString(callerId)
        dest.writeString(phoneNumber)
        dest.writeString(contactDisplayName)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<ExternalOutboundCallInfo> = object : Parcelable.Creator<ExternalOutboundCallInfo> {
            public override fun newArray(size: Int): Array<ExternalOutboundCallInfo?> = arrayOfNulls<ExternalOutboundCallInfo>(
                size
            )

            // Reads the four strings in the order they were written. A null string makes !! throw
            // NullPointerException.
            public override fun createFromParcel(parcel: Parcel): ExternalOutboundCallInfo = ExternalOutboundCallInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }
    }
}
