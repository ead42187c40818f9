package unnamed

/** The buttons of the ongoing-call notification. */
interface OngoingCallNotificationActions {
    fun onCallHangupButtonClicked()
    fun onToggleAudioOutputButtonClicked()
    fun onToggleMuteButtonClicked()
}
