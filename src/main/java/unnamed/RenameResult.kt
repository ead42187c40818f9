package unnamed

/**
 * The outcome of renaming a voicemail greeting.
 */
sealed interface RenameResult

data object RenameSucceeded : RenameResult

data object RenameFailed : RenameResult
