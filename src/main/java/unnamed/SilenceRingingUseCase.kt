package unnamed

/** Silences the ringing of an incoming call (the system's silence request). */
interface SilenceRingingUseCase {
    suspend fun silenceRinging()
}
