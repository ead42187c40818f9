/*
 * Carries an incoming call invitation, together with a telecom Bundle, as a CallInvitation that
 * can be passed through a Parcel. writeToParcel writes the six strings and then the bundle.
 * Creator reads them back in the same order, so the two must stay in step.
 */
package com.garrotia.core.android.call.models

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import unnamed.CallInvitation

internal const val TELECOM_INVITE_KEY = "telecom_invite_key"
/**
 * teammateId and twilioSid default to empty strings rather than null, so every string written is
 * non-null. This is what lets the reader assert each one with !!.
 */
data class ParcelableCallInvitation(
    override val callId: String,
    override val from: String,
    override val to: String,
    override val externalCallerNumber: String,
    override val teammateId: String = "",
    override val twilioSid: String = "",
    val telecomInvite: Bundle
) : CallInvitation, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(callId)
            writeString(from)
            writeString(to)
            writeString(externalCallerNumber)
            writeString(teammateId)
            writeString(twilioSid)
            // The bundle is written last, and the reader restores it after the six strings.
            writeBundle(telecomInvite)
        }
    }

    class Creator : Parcelable.Creator<ParcelableCallInvitation> {
        override fun createFromParcel(parcel: Parcel): ParcelableCallInvitation = with(parcel) {
            // Arguments are read positionally in write order. readBundle is given this class's
            // loader so any Parcelable values inside telecomInvite can be resolved when the bundle
            // is unpacked.
            ParcelableCallInvitation(
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readString()!!,
                readBundle(ParcelableCallInvitation::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ParcelableCallInvitation?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableCallInvitation> = Creator()
    }
}
