package unnamed

/**
 * The ICE servers of the voice token, kept as text in the session store.
 */
interface TwilioIceConfigurationConverter {
    fun serialize(iceServerConfiguration: IceServerConfiguration): String

    fun deserialize(json: String): IceServerConfiguration?
}
