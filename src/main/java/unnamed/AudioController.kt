package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * Controls audio output routing, muting and the audio management lifecycle.
 */
public interface AudioController {
    /**
     * Each emission is the current list of SpeakerphoneMode values.
     */
    public val states: Flow<List<SpeakerphoneMode>>

    /**
     * Transitions between the given audio states.
     * @param expected the desired audio state.
     * @param current the current audio state.
     */
    public suspend fun transitionTo(
        expected: SpeakerphoneMode,
        current: SpeakerphoneMode,
    )

    /**
     * Sets the app audio output.
     * @param mute muting audio if `true`.
     */
    public fun setMuted(mute: Boolean)

    /**
     * Pauses the audio.
     */
    public fun pause()

    /**
     * Resumes the audio.
     */
    public fun resume()

    /**
     * Resets the audio controller.
     */
    public fun reset()

    /**
     * Starts audio management
     */
    public fun start()

    /**
     * Stops audio management
     */
    public fun stop()

    /**
     * Clears resources when audio is no longer managed
     */
    public fun clear()
}
