package unnamed

/**
 * A media item the playback controls (PlaybackInteractor) play: a voicemail greeting, a recording
 * just made or a voice note. The player releases all of them at once through this type.
 */
interface PlayableMedia : Op1Extension
