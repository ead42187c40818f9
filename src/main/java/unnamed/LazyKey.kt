/*
 * A Parcelable key that holds one index. writeToParcel writes only that int and CREATOR reads it
 * back into a new LazyKey, so the two must stay in matching order. equals and hashCode depend only
 * on index, which makes two keys with the same index interchangeable after parceling.
 */
package unnamed

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

@SuppressLint("BanParcelableUsage")
class LazyKey(
    val index: Int,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(index)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LazyKey> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                LazyKey(readInt())
            }

            override fun newArray(size: Int) = arrayOfNulls<LazyKey>(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyKey) return false

        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        return index.hashCode()
    }

    override fun toString(): String {
        return "DefaultLazyKey(index=$index)"
    }
}
