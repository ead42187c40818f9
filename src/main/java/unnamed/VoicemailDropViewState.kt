/*
 * Makes the voicemail drop state Parcelable by hand. writeToParcel writes the confirmation flag as
 * an int, then the list size, then each option's own parcel form, and the CREATOR reads that same
 * sequence back. Read order must match write order exactly, or every later field is misread.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class VoicemailDropViewState(
    val shouldAskConfirmation: Boolean,
    val voicemails: List<VoicemailOption>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (shouldAskConfirmation) 1 else 0)
        // The size goes first so the reader knows how many options follow; an empty list writes
        // just 0 and reads back as an empty list.
        dest.writeInt(this.voicemails.size)
        this.voicemails.forEach {
            it.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoicemailDropViewState> =
            VoicemailDropViewStateCreator()
    }

    class VoicemailDropViewStateCreator : Parcelable.Creator<VoicemailDropViewState> {
        override fun createFromParcel(parcel: Parcel): VoicemailDropViewState {
            // Any nonzero int reads as true, matching the 1 or 0 written by writeToParcel.
            val shouldAskConfirmation = parcel.readInt() != 0
            val voicemailListSize = parcel.readInt()
            val voicemails = ArrayList<VoicemailOption>(voicemailListSize)
            for (i in 0 until voicemailListSize) {
                voicemails.add(createVoicemailDropFromParcel(parcel))
            }
            return VoicemailDropViewState(shouldAskConfirmation, voicemails)
        }

        private fun createVoicemailDropFromParcel(parcel: Parcel): VoicemailOption {
            // Relies on VoicemailOption.CREATOR consuming exactly the bytes that
            // VoicemailOption.writeToParcel wrote, otherwise the next option starts at the wrong
            // position.
            return VoicemailOption.CREATOR.createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<VoicemailDropViewState?> {
            return arrayOfNulls(size)
        }
    }
}
