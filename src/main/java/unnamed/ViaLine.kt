/*
 * A parcelable line with an id, a number and a name.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.garrotia.entity.reference.LineId

data class ViaLine(
    val id: LineId,
    val number: String,
    val name: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Field order must match the reads in Creator.createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id goes in as its int value and is rebuilt with LineId.parse on its decimal string.
        dest.writeInt(id.value)
        dest.writeString(number)
        dest.writeString(name)
    }

    class Creator : Parcelable.Creator<ViaLine> {
        override fun createFromParcel(parcel: Parcel): ViaLine =
            ViaLine(LineId.parse(parcel.readInt().toString()), parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<ViaLine?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ViaLine> = Creator()
    }
}
