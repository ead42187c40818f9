/*
 * Starts a call by first navigating the router to the in-call screen with the given extras, then
 * asking the telecom gateway to call the address. A teammate id and a phone number follow the same
 * path, each used directly as the address.
 */
package unnamed

import com.garrotia.navigation.IRouter

internal class InCallNavigator(
    private val router: IRouter,
    private val telecomGateway: TelecomGateway,
) : TeammateCallGateway {
    override suspend fun callTeammate(teammateId: String, extras: Map<String, Any?>) {
        startInCall(teammateId, extras)
    }

    override suspend fun dialPhoneNumber(phoneNumber: String, extras: Map<String, Any?>) {
        startInCall(phoneNumber, extras)
    }

    suspend fun startInCall(phoneNumber: String, extras: Map<String, Any?>) {
        router.navigateTo(
            destination = "/in-call",
            extras = extras,
            flags = 9,
        )
        // This runs only after navigateTo returns, since the two suspend calls are sequential.
        telecomGateway.startCall(address = phoneNumber)
    }
}
