/*
 * Recording states, each pairing whether recording is on with whether that change is still
 * pending.
 */
package com.garrotia.entity.callaction

enum class RecordingStatus(
    val isRecording: Boolean,
    val isPending: Boolean
) {
    PAUSED(isRecording = false, isPending = false),
    PAUSE_PENDING(isRecording = false, isPending = true),
    RECORDING(isRecording = true, isPending = false),
    RECORD_PENDING(isRecording = true, isPending = true),
    /**
     * Its flags equal PAUSED's, so compare the constant itself to tell them apart.
     */
    NOT_DEFINED_YET(isRecording = false, isPending = false)
}
