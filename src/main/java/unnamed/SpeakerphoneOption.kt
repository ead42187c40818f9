/*
 * Singleton speakerphone mode that always reports itself as available.
 */
package unnamed

object SpeakerphoneOption : SpeakerphoneMode {

    private val IS_AVAILABLE = true

    override fun isAvailable() = IS_AVAILABLE

    override fun toString(): String {
        return "Speakerphone"
    }
}
