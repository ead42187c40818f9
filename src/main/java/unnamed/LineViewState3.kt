/*
 * Holds display data for one line and implements Parcelable by hand. writeToParcel and
 * createFromParcel must use the same field order (float, string, string, int), or the fields will
 * be read into the wrong properties.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

data class LineViewState3(
    val alpha: Float,
    val lineName: String,
    val lineNumber: String,
    val flagRes: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LineViewState3> = object :
            Parcelable.Creator<LineViewState3> {
            override fun createFromParcel(parcel: Parcel): LineViewState3 =
                LineViewState3(
                    parcel.readFloat(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt()
                )

            override fun newArray(size: Int): Array<LineViewState3?> =
                arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeFloat(alpha)
        writeString(lineName)
        writeString(lineNumber)
        writeInt(flagRes)
    }

    /**
     * Returns zero because there are no special contents to report.
     */
    override fun describeContents(): Int {
        return 0
    }
}
