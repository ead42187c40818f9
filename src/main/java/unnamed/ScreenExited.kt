package unnamed

/** The screen-exited payload: the common payload (its location is the screen the user came from) and the screen left. */
data class ScreenExited(
    val commonPayload: CommandContext,
    val screen: EventInput,
)
