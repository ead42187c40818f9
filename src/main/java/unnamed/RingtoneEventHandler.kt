package unnamed

interface RingtoneEventHandler {
    fun onRingtoneNameUpdated(ringtoneName: String)
}
