package unnamed

/** The name of the ringtone the user picked. */
interface SoundAppearanceActions {
    suspend fun fetchRingtoneName(): String
}
