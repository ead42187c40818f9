/*
 * Declares recording stop, pause and resume calls, plus onFileReady, which receives a file URI as
 * a string.
 */
package unnamed

interface RecorderControl {

    fun stopRecording()
    fun onFileReady(fileUri: String)
    fun pauseRecording()
    fun resumeRecording()

}
