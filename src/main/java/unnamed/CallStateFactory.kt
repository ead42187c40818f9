/*
 * Declares building a CallState from a call, contact info, default number and mute flag.
 */
package unnamed

interface CallStateFactory {

    fun createCallState(
        call: Call4,
        people: ContactInfo,
        defaultPhoneNumber: String,
        isMuted: Boolean
    ): CallState
}
