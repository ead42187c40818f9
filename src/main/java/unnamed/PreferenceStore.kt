package unnamed

internal interface PreferenceStore {

    var string: String

    /**
     * Reports through its Boolean whether the value was stored, unlike assigning `string`
     * directly.
     */
    fun trySetString(newValue: String): Boolean

    suspend fun fetchPrimaryString(): String?

    suspend fun fetchSecondaryString(): String?

    suspend fun saveMode(newValue: Ringtone): Boolean

    suspend fun fetchMode(): Ringtone?
}
