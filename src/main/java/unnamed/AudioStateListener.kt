package unnamed

/**
 * Hands the ongoing-call notification to the sink that shows it (the call's foreground service).
 */
interface AudioStateListener {
    fun setDelegate(delegate: NotificationSink)
    fun clearDelegate()
}
