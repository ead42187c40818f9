package unnamed

/**
 * Icons of the in-call controls (InCallControlsViewStateMapper).
 */
object IconRes {
    val BLUETOOTH_ICON: Int get() = R.drawable.ic_audio_output_bluetooth
    val WIRED_HEADSET_ICON: Int get() = R.drawable.ic_audio_output_wired_headset
    val PHONE_ICON: Int get() = R.drawable.ic_audio_output_phone
    val CONFERENCE_ICON: Int get() = R.drawable.ic_call_conference
    val SHOW_MORE_ICON: Int get() = R.drawable.ic_more
    val UNMUTED_ICON: Int get() = R.drawable.microphone
    val MUTED_ICON: Int get() = R.drawable.ic_incall_muted
    val HOLD_ICON: Int get() = R.drawable.ic_pause
    val KEYPAD_ICON: Int get() = R.drawable.ic_incall_keypad
    val RECORD_ICON: Int get() = R.drawable.ic_incall_record
    val RESUME_RECORD_ICON: Int get() = R.drawable.ic_incall_resume_record
    val RECORDING_ICON: Int get() = R.drawable.ic_incall_recording
    val TRANSFER_ICON: Int get() = R.drawable.ic_incall_transfer
    val VOICEMAIL_DROP_ICON: Int get() = R.drawable.ic_incall_voicemail_drop
}
