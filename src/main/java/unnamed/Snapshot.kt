/*
 * Pairs the available speakerphone modes with the selected one, which may be null.
 */
package unnamed

data class Snapshot(
    val devices: List<SpeakerphoneMode>,
    val selected: SpeakerphoneMode?
)
