package unnamed

/**
 * The taps on the in-call controls (InCallControlsViewModel).
 */
interface InCallControlsListener {
    fun onCallRecordingClicked()

    fun onMuteClicked()

    fun onVoicemailDropdownDismissed()

    fun onAudioOutputClicked()

    fun onHoldClicked(isLoading: Boolean)

    fun onMoreLessClicked()

    fun onTransferClicked()

    fun onKeypadClicked()

    fun onConferenceClicked()

    fun onVoicemailDropClicked(voicemailDropViewState: VoicemailDropViewState)

    fun onVoicemailSelected(voicemailDropViewState: VoicemailDropViewState, voicemail: VoicemailOption)
}
