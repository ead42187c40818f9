package unnamed

/** The ICE servers for a call; null when none could be had. */
interface IceServerConfigurationUseCase {
    suspend fun fetch(): IceServerConfiguration?
}
