/*
 * Holds a snapshot of a call's state and converts it to and from an Android Parcel. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them back in exactly that
 * order, so any field added, removed or reordered must be changed in both places. Booleans travel
 * as ints, and nullable non-string values carry a presence flag before them. The participant list
 * carries its size before its elements.
 */
package com.garrotia.core.android.call.models

import android.os.Parcel
import android.os.Parcelable
import unnamed.ViaLine

data class ParcelableCall(
    val communicationId: String,
    val userLegId: String,
    val callStatus: String,
    val callDirection: String,
    val isMuted: Boolean,
    val isRecording: Boolean,
    val isRecordingPending: Boolean,
    val keypadValue: String,
    val participants: List<ParcelableParticipant>,
    val transferType: String?,
    val transferrerId: Int?,
    val callType: String,
    val isConference: Boolean,
    val from: String?,
    val to: String?,
    val viaLine: ViaLine?,
    val connectedStartTime: Long,
    val callUuid: String?,
    val voicemailDropName: String?,
    val twilioSid: String
) : Parcelable {
    /**
     * Returns 0 because no field of this class is a file descriptor that would need the
     * CONTENTS_FILE_DESCRIPTOR bit.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(communicationId)
        dest.writeString(userLegId)
        dest.writeString(callStatus)
        dest.writeString(callDirection)
        // Booleans are written as 1 or 0, and the reader maps any nonzero int back to true.
        dest.writeInt(if (isMuted) 1 else 0)
        dest.writeInt(if (isRecording) 1 else 0)
        dest.writeInt(if (isRecordingPending) 1 else 0)
        dest.writeString(keypadValue)
        // The size is written first so the reader knows how many participant records follow. For
        // example, two participants produce 2 followed by each participant's own data, in list
        // order.
        dest.writeInt(participants.size)
        for (participant in participants) {
            participant.writeToParcel(dest, flags)
        }
        dest.writeString(transferType)
        // Parcel has no nullable-int write, so a 0 flag alone means null, and 1 is followed by the
        // value. Without the flag the reader could not tell null apart from a real id.
        if (transferrerId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(transferrerId)
        }

        dest.writeString(callType)
        dest.writeInt(if (isConference) 1 else 0)
        dest.writeString(from)
        dest.writeString(to)
        // Same presence-flag scheme as transferrerId, so the reader only calls ViaLine.CREATOR
        // when a 1 was written.
        if (viaLine == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            viaLine.writeToParcel(dest, flags)
        }
        dest.writeLong(connectedStartTime)
        dest.writeString(callUuid)
        dest.writeString(voicemailDropName)
        dest.writeString(twilioSid)
    }

    class Creator : Parcelable.Creator<ParcelableCall> {
        override fun createFromParcel(parcel: Parcel): ParcelableCall {
            // These fields are non-null when written, so the !! here only throws if the parcel's
            // layout does not match writeToParcel.
            val communicationId = parcel.readString()!!
            val userLegId = parcel.readString()!!
            val callStatus = parcel.readString()!!
            val callDirection = parcel.readString()!!
            val isMuted = parcel.readInt() != 0
            val isRecording = parcel.readInt() != 0
            val isRecordingPending = parcel.readInt() != 0
            val keypadValue = parcel.readString()!!
            val participantCount = parcel.readInt()
            // Presizing with the count read from the parcel avoids regrowing the list while the
            // participants are added.
            val participants = ArrayList<ParcelableParticipant>(participantCount)
            for (i in 0 until participantCount) {
                participants.add(ParcelableParticipant.CREATOR.createFromParcel(parcel))
            }
            val transferType = parcel.readString()
            // Reads the presence flag first and reads the id only when the flag is nonzero, which
            // mirrors the write side.
            val transferrerId = if (parcel.readInt() == 0)
                null
            else parcel.readInt()
            val callType = parcel.readString()!!
            val isConference = parcel.readInt() != 0
            val from = parcel.readString()
            val to = parcel.readString()
            val viaLine = if (parcel.readInt() == 0) null else ViaLine.CREATOR.createFromParcel(parcel)
            val connectedStartTime = parcel.readLong()
            val callUuid = parcel.readString()
            val voicemailDropName = parcel.readString()
            val twilioSid = parcel.readString()!!

            return ParcelableCall(
                communicationId,
                userLegId,
                callStatus,
                callDirection,
                isMuted,
                isRecording,
                isRecordingPending,
                keypadValue,
                participants,
                transferType,
                transferrerId,
                callType,
                isConference,
                from,
                to,
                viaLine,
                connectedStartTime,
                callUuid,
                voicemailDropName,
                twilioSid
            )
        }

        /**
         * Framework hook for building typed arrays; the elements stay null until filled.
         */
        override fun newArray(size: Int): Array<ParcelableCall?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableCall> = Creator()
    }
}
