package unnamed

/** Maps a contact pushed over the realtime channel to the app's contact. */
interface ContactMapper {
    fun toDomain(remote: RemotePusherContact): Contact
}
