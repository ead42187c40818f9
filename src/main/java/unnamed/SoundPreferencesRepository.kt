package unnamed

/**
 * The user's ringtone settings: the chosen ringtone ("mode;name") and the uri of its sound, kept by the
 * ringtone preferences.
 */
internal class SoundPreferencesRepository(
    private val preferences: PreferenceStore,
) : RingtoneSettings {

    /** The name of the ringtone just chosen, for this session. */
    override var ringtoneName: String = ""

    override suspend fun fetchRingerMode(): Ringtone = checkNotNull(preferences.getCurrentRingtone())

    override suspend fun setRingerMode(newValue: Ringtone): Boolean = preferences.saveMode(newValue)

    override suspend fun fetchRingtoneUri(): String? = preferences.getString()

    override fun setRingtoneUri(newValue: String) {
        preferences.setString(newValue)
    }

    override suspend fun fetchRingtoneName(): String? = preferences.getCurrentRingtoneName()

    /** Keeps [newValue] as the ringtone's uri; false when it couldn't be written. */
    override fun isValidRingtone(newValue: String): Boolean = preferences.trySetString(newValue)
}
