/*
 * An immutable CallInvitation value; externalCallerNumber, teammateId and twilioSid default to
 * empty strings when omitted.
 */
package com.garrotia.core.android.call.models

import unnamed.CallInvitation

data class TwilioCallInvitation(
    override val callId: String,
    override val from: String,
    override val to: String,
    override val externalCallerNumber: String = "",
    override val teammateId: String = "",
    override val twilioSid: String = ""
) : CallInvitation
