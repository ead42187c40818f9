package unnamed

/**
 * A media item the player streams from its uri (a call recording or a voicemail).
 */
interface StreamedMedia : Op1Extension {
    val uri: String
}
