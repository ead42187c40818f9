package unnamed

interface PreferenceStore {

    suspend fun getCurrentRingtoneName(): String

    suspend fun fetchSecondaryString(): String

    suspend fun getCurrentRingtone(): Ringtone?

    fun getString(): String

    /**
     * Reports through its Boolean whether the value was stored, unlike setString.
     */
    fun trySetString(newValue: String): Boolean

    fun setString(newValue: String)

    suspend fun saveMode(newValue: Ringtone): Boolean
}
