package unnamed

/** A stored greeting as the voicemail drop list shows it. */
class VoicemailMapper(private val durationFormatter: DateFormatAdapter) {
    fun map(voicemail: VoicemailMessage): VoicemailItem =
        VoicemailItem(
            id = voicemail.id,
            name = voicemail.name,
            fileUrl = voicemail.fileUrl,
            isDefault = voicemail.isDefault,
            duration = voicemail.duration,
            durationText = durationFormatter.formatDate(voicemail.duration),
        )
}
