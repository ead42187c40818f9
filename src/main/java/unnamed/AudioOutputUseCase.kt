package unnamed

/**
 * The other name callers give [AudioOutputCallback]: the audio output the user picked.
 */
typealias AudioOutputUseCase = AudioOutputCallback
