/*
 * Describes a call transcription panel's content: optional player and classification text, the
 * availability fields that the panel interface requires, and utterances each paired with a speaker
 * colour kind.
 */
package com.garrotia.calldetail.ui.viewstate

import unnamed.CallSummaryPanelViewState

data class CallTranscriptionViewState(
    val playerInfo: String?,
    override val isAvailable: Boolean,
    override val availabilityIcon: Int,
    val classificationText: String?,
    val utterances: List<UtteranceViewState>,
    val isDialogue: Boolean,
) : CallSummaryPanelViewState {
    data class UtteranceViewState(
        val speakerColorType: SpeakerColorType,
        val text: String,
    )

    enum class SpeakerColorType {
        AGENT,
        EXTERNAL,
        NONE,
    }
}
