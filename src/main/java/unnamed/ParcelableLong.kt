/*
 * Lets a mutable long state cross a Parcel. Its current value is written as a single long and
 * later read back into a new instance.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

/**
 * Wraps [Long] into [Parcelable] interface.
 */
@SuppressLint("BanParcelableUsage")
internal class ParcelableLong(value: Long) :
    MutableLongStateImpl(value),
    Parcelable {
    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the current value is written, so createFromParcel must read exactly one long.
        parcel.writeLong(longValue2)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableLong> =
            object : Parcelable.Creator<ParcelableLong> {
                override fun createFromParcel(parcel: Parcel): ParcelableLong {
                    return ParcelableLong(parcel.readLong())
                }

                override fun newArray(size: Int): Array<ParcelableLong?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
