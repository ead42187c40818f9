/*
 * Callbacks a call service uses to report incoming, accepted, rejected and disconnected calls, and
 * to request ringing, hold and audio-output changes.
 */
package unnamed

import com.garrotia.core.android.call.models.ParcelableCall
import com.garrotia.core.android.call.models.ParcelableCallInvitation
import com.garrotia.entity.audio.AudioOutput

interface CallServiceBridge {
  fun onCallRejected(callInvitation: ParcelableCallInvitation)
  /**
   * Only onCallAcceptedViaSystemUI and onShowIncomingCallUi take call metadata, while onCallRejected needs just the
   * invitation.
   */
  fun onCallAcceptedViaSystemUI(callInvitation: ParcelableCallInvitation, callMetadata: ParcelableCall)
  /**
   * callAlreadyAccepted tells the incoming-call UI whether the call was accepted before the UI is
   * shown.
   */
  fun onShowIncomingCallUi(parcelableCallInvitation: ParcelableCallInvitation, parcelableCall: ParcelableCall, callAlreadyAccepted: Boolean)
  fun onCallDisconnected()
  fun silenceRinging()
  fun onCallUnHold()
  fun switchAudioOutputUseCase(audioOutput: AudioOutput)
  fun onCallHeld()

}
