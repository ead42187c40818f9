package unnamed

/**
 * Repository for ringtones.
 */
interface RingtoneRepository {

    /**
     * @return the list of the available ringtones
     */
    fun getUserRingtones(userRingtones: UserRingtones): List<RingtoneItem>

    /**
     * Apply a new ringtone.
     *
     * @param ringtone the chosen ringtone
     */
    fun applyRingtone(ringtone: RingtoneItem): Ringtone
}
