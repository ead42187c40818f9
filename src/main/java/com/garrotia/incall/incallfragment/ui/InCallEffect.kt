/*
 * The closed set of one-shot events the in-call screen can emit. Most are plain objects; only
 * TimezoneInfo and TransferSuccess carry a value, an optional string.
 */
package com.garrotia.incall.incallfragment.ui

sealed interface InCallEffect {
    data object AlreadyInCall : InCallEffect
    data object BackToClient : InCallEffect
    data class TimezoneInfo(val time: String?) : InCallEffect
    data class TransferSuccess(val destination: String?) : InCallEffect
    data object ConnectivityError : InCallEffect
    data object RecordingCantBeDisabled : InCallEffect
    data object AutoClose : InCallEffect
    data object RecordingCantBeEnabled : InCallEffect
    data object VoicemailDropError : InCallEffect
    data object VoicemailDropSuccess : InCallEffect
}
