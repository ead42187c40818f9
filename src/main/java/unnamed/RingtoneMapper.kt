package unnamed

class RingtoneMapper : RingtoneRepository {
    override fun getUserRingtones(userRingtones: UserRingtones): List<RingtoneItem> =
        userRingtones.ringtones.map { RingtoneItem(it.id, it.name, it.url, it.id == userRingtones.selected) }

    override fun applyRingtone(ringtone: RingtoneItem): Ringtone = Ringtone(ringtone.id, ringtone.name, ringtone.url)
}
