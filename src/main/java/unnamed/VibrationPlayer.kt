/*
 * Declares starting a vibration pattern with repeat, usage and content type, and cancelling it.
 */
package unnamed

interface VibrationPlayer {
  fun vibrate(pattern: LongArray, repeat: Int, usage: Int, contentType: Int)
  fun cancel()
}
