package unnamed

/** Stops the call (rejects a ringing invitation, else hangs up) once the app's task is gone. */
interface StopCallOnTaskRemovedUseCase {
    suspend fun stopCall(callInvitation: CallInvitation?)
}
