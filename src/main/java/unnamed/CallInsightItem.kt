package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One entry of an insight card: a title and its text, and the link it opens when it has one.
 */
data class CallInsightItem(
    val title: String,
    val text: String,
    val link: String?
) : Parcelable {

    object CallInsightItemCreator : Parcelable.Creator<CallInsightItem> {
        // Read in the order writeToParcel writes.
        override fun createFromParcel(parcel: Parcel): CallInsightItem = with(parcel) {
            CallInsightItem(title = readString()!!, text = readString()!!, link = readString())
        }

        override fun newArray(size: Int) = arrayOfNulls<CallInsightItem?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CallInsightItem> = CallInsightItemCreator
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(text)
        writeString(link)
    }
}
