/*
 * A contract to set and query whether recording is active.
 */
package unnamed

interface RecordingController {
    fun setRecording(isRecording: Boolean)
    fun isRecording() : Boolean
}
