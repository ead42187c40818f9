package unnamed

/**
 * Two flags: start recording automatically, and whether the recording action is enabled.
 */
interface RecordingPolicy2 {
    val shouldStartAutomatically: Boolean
    val isActionEnabled: Boolean
}
