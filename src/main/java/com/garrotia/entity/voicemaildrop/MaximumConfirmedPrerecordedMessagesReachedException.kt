/*
 * A VoicemailException subtype constructed from a code and a message.
 */
package com.garrotia.entity.voicemaildrop

class MaximumConfirmedPrerecordedMessagesReachedException(code: String, message: String): VoicemailException()
