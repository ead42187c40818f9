/*
 * Mixes suspending fetches with plain setters; setRingerMode returns a Boolean result, while
 * setRingtoneUri returns nothing.
 */
package unnamed

/**
 * Reads and updates ringtone-related settings.
 */
internal interface RingtoneSettings {

    var ringtoneName: String

    suspend fun fetchRingerMode(): Ringtone

    suspend fun setRingerMode(newValue: Ringtone): Boolean

    suspend fun fetchRingtoneUri(): String?

    fun setRingtoneUri(newValue: String)

    suspend fun fetchRingtoneName(): String?

    fun isValidRingtone(newValue: String): Boolean
}
