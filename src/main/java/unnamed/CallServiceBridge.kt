package unnamed

import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.audio.AudioOutput

interface CallServiceBridge {
  fun showIncomingCall(callInvitation: ParcelableCallInvitation)
  /**
   * Only showCall and acceptCall take call metadata, while showIncomingCall needs just the
   * invitation.
   */
  fun showCall(callInvitation: ParcelableCallInvitation, callMetadata: ParcelableCall)
  fun acceptCall(parcelableCallInvitation: ParcelableCallInvitation, parcelableCall: ParcelableCall, callAlreadyAccepted: Boolean)
  fun endCall()
  fun ignoreCall()
  fun declineCall()
  fun setAudioOutput(audioOutput: AudioOutput)
  fun hideCall()

}
