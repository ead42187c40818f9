/*
 * Declares four recorder lifecycle notifications, where only the stop event carries a file URI
 * string.
 */
package unnamed

interface AudioRecorderCallback {
    fun onStarted()
    fun onStopped(fileUri: String)
    fun onPaused()
    fun onResumed()
}
