/*
 * Parcelable call view state holding a text and two button flags.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class CallViewState(
    val text: String,
    val isAnswerButtonVisible: Boolean,
    val isHangupEnabled: Boolean
) : Parcelable {

    /**
     * Booleans are written as ints 1 or 0, and createFromParcel reads the fields back in this same
     * order, so reordering either side corrupts the state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(text)
        writeInt(if (isAnswerButtonVisible) 1 else 0)
        writeInt(if (isHangupEnabled) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CallViewState> {
        /**
         * The !! throws if the parcel held a null string.
         */
        override fun createFromParcel(parcel: Parcel) = CallViewState(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<CallViewState?>(size)
    }
}
