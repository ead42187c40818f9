package unnamed

/**
 * The call token the API hands out for a device, with the ICE servers that come with it.
 */
data class TwilioAccessToken(
    val callAuthorizationToken: String,
    val iceServerConfiguration: IceServerConfiguration?,
)
