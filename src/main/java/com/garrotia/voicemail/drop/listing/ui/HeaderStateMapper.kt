package com.garrotia.voicemail.drop.listing.ui

import unnamed.VoicemailItem

/** The voicemail drop list: loading, or the loaded greetings. */
sealed interface HeaderStateMapper {
    data object Loading : HeaderStateMapper
    data class Loaded(val voicemails: List<VoicemailItem>) : HeaderStateMapper
}
