package unnamed

/**
 * A ringing call offered to the user: its call id, the numbers it comes from and goes to, the
 * external caller's number, the calling teammate's id and the Twilio call SID.
 */
interface CallInvitation {
    val callId: String
    val from: String
    val to: String
    val externalCallerNumber: String
    val teammateId: String
    val twilioSid: String
}
