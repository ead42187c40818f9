/*
 * Carries one call participant's fields across an Android Parcel. writeToParcel writes the fields
 * in a fixed order, and Creator reads them back in exactly that order, so both sides must change
 * together. The platform finds Creator through CREATOR. Booleans travel as 1 or 0 ints, and the
 * nullable state travels as a presence flag followed by its enum name.
 */
package com.garrotia.core.android.call.models

import android.os.Parcel
import android.os.Parcelable
import com.garrotia.entity.ParticipantState

data class ParcelableParticipant(
    val from: String,
    val to: String,
    val contactNumber: String,
    val userId: String?,
    val callId: String,
    val isHeld: Boolean,
    val isHeldPending: Boolean,
    val state: ParticipantState?,
    val isActive: Boolean,
    val isOwner: Boolean,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(from)
        dest.writeString(to)
        dest.writeString(contactNumber)
        // userId may be null; Parcel's writeString and readString carry null through, so it needs
        // no presence flag.
        dest.writeString(userId)
        dest.writeString(callId)
        dest.writeInt(if (isHeld) 1 else 0)
        dest.writeInt(if (isHeldPending) 1 else 0)
        if (state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(state.name)
        }
        dest.writeInt(if (isActive) 1 else 0)
        dest.writeInt(if (isOwner) 1 else 0)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ParcelableParticipant> {
        override fun createFromParcel(source: Parcel): ParcelableParticipant? {
            // The !! assertions throw NullPointerException if the parcel holds null where a
            // non-null field is expected.
            val from = source.readString()!!
            val to = source.readString()!!
            val contactNumber = source.readString()!!
            val userId = source.readString()
            val callId = source.readString()!!
            val isHeld = source.readInt() != 0
            val isHeldPending = source.readInt() != 0
            // Read before the name, mirroring the write side; 0 leaves state null and consumes no
            // string.
            val hasState = source.readInt() != 0
            // valueOf throws IllegalArgumentException if ParticipantState no longer has a constant
            // with the written name.
            val state = if (hasState) ParticipantState.valueOf(source.readString()!!) else null
            val isActive = source.readInt() != 0
            val isOwner = source.readInt() != 0
            return ParcelableParticipant(
                from = from,
                to = to,
                contactNumber = contactNumber,
                userId = userId,
                callId = callId,
                isHeld = isHeld,
                isHeldPending = isHeldPending,
                state = state,
                isActive = isActive,
                isOwner = isOwner,
            )
        }

        override fun newArray(size: Int): Array<ParcelableParticipant?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableParticipant> = Creator()
    }
}
