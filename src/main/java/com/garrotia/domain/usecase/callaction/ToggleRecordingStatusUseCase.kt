/*
 * Contract for a suspending recording-status toggle that reports success or one of three errors.
 */
package com.garrotia.domain.usecase.callaction

interface ToggleRecordingStatusUseCase {
    suspend fun toggleRecordingStatus(): Result

    enum class Result {
        SUCCESS, ERROR_DISABLING_UNAUTHORIZED, ERROR_ENABLING_UNAUTHORIZED, ERROR_MISC
    }
}
