/*
 * Speakerphone mode whose isAvailable always returns true and whose string form is "WiredHeadset".
 */
package unnamed

object WiredHeadset:
  SpeakerphoneMode {
  override fun isAvailable() = connected

  private const val connected = true

  override fun toString(): String {
    return "WiredHeadset"
  }

}
