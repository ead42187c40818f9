package unnamed

/**
 * The outcome of checking a voicemail greeting's name: valid, or invalid for the given reason.
 */
sealed interface UpdateResult {
    data object Valid : UpdateResult
    data class Invalid(val error: NameError) : UpdateResult
}
