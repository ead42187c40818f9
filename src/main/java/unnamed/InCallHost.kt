package unnamed

/**
 * The activity that hosts the in-call screens (InCallActivity): whether it is in the foreground,
 * the container the screens go in, and the close and back requests from the call-ended screen, and minimizing.
 */
interface InCallHost {
    val containerId: Int

    fun isActivityInForeground(): Boolean

    fun onCloseRequested()

    fun onBackPressedWithinCallEnded()

    /** Sends the call screen to the background; the call goes on. */
    fun minimize()
}
