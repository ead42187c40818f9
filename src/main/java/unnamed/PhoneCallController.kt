/*
 * Suspending calls to dial a number, end a call or transfer one.
 */
package unnamed

interface PhoneCallController {
    suspend fun dialNumber(phoneNumber: String)
    suspend fun endCall()
    suspend fun transferCall(phoneNumber: String)
}
