package unnamed

/** The greeting the user is asked to confirm deleting; duration in milliseconds. */
data class DeleteConfirmation(
    val id: String,
    val name: String,
    val isDefault: Boolean,
    val durationMs: Long,
)
