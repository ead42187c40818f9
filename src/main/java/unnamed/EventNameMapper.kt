package unnamed

/** Names of an audio event and of AudioManager's audio and ringer modes, as the monitoring events give them. */
interface EventNameMapper {
    fun mapEventName(event: String): String
    fun mapAudioMode(audioMode: Int): String
    fun mapRingerMode(ringerMode: Int): String
}
