package unnamed

/** The warm transfer banner: the destination being talked to, whether a transfer is on, and whether it can still be cancelled. */
data class WarmTransferState(
    val destination: String = "",
    val isActive: Boolean = false,
    val cancelEnabled: Boolean = true,
)
