package unnamed

/**
 * A voicemail drop greeting the player streams from its uri.
 */
interface VoicemailDropMedia : StreamedMedia, PlayableMedia
