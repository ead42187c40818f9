/*
 * Converts Parcelables to byte arrays and back through obtained Parcels, recycling each parcel
 * except the one bytesToParcel returns.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

fun Parcelable.parcelToBytes(): ByteArray {
    val parcel = Parcel.obtain()
    writeToParcel(parcel, 0)
    val result = parcel.marshall()
    parcel.recycle()
    return result
}

fun ByteArray.bytesToParcel(): Parcel {
    val parcel = Parcel.obtain()
    parcel.unmarshall(this, 0, size)
    // Rewinds so reading starts at the first byte; the caller must recycle this parcel.
    parcel.setDataPosition(0)
    return parcel
}

fun <T> ByteArray.bytesToParcelable(creator: Parcelable.Creator<T>): T {
    val parcel = bytesToParcel()
    val result = creator.createFromParcel(parcel)
    parcel.recycle()
    return result
}
