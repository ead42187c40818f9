package unnamed

/** The ringtones offered to the user and the one picked; null when they can't be had. */
interface FetchRingtonesUseCase {
    suspend fun fetchRingtones(): UserRingtones?
}
