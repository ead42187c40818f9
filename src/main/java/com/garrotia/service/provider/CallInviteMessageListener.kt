/*
 * Adapts the Voice SDK push-message callbacks to two plain functions. A new invite is converted
 * through the provider's mapper and delivered with the native object, while a cancellation is
 * reduced to its call SID.
 */
package com.garrotia.service.provider

import com.twilio.voice.CallException
import com.twilio.voice.CallInvite
import com.twilio.voice.CancelledCallInvite
import com.twilio.voice.MessageListener
import unnamed.CallInvitation

internal class CallInviteMessageListener(
    private val onIncomingCallInvite: (invite: CallInvitation, nativeInvite: CallInvite) -> Unit,
    private val provider: TwilioCallProviderImpl,
    private val onCancelCallInvite: (callSid: String, error: CallException?) -> Unit,
) : MessageListener {

    // Maps the native invite and forwards both to the caller.
    override fun onCallInvite(invite: CallInvite) {
        onIncomingCallInvite(provider.mapper.map(invite), invite)
    }

    /**
     * Only the call SID and the optional exception are passed on; the rest of the cancelled invite
     * is dropped.
     */
    override fun onCancelledCallInvite(
        cancelledCallInvite: CancelledCallInvite,
        callException: CallException?,
    ) {
        val callSid: String = cancelledCallInvite.callSid
        onCancelCallInvite(callSid, callException)
    }
}
