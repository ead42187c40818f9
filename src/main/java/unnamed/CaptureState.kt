/*
 * States of an audio capture: initialized, recording with amplitude and elapsed readings, and
 * finished with an output path.
 */
package unnamed

interface CaptureState {

  data object Initialized : CaptureState

  data class Recording(
    val maxAmplitude: Float,
    val rmsAmplitude: Float,
    val elapsed: Long,
    val isLimitReached: Boolean
  ) : CaptureState

  data class Finished(
    val path: String,
    val elapsed: Long,
    val isLimitReached: Boolean
  ) : CaptureState
}
