package unnamed

import androidx.constraintlayout.compose.LayoutInfoFlags
import androidx.constraintlayout.compose.MotionLayoutDebugFlags

/**
 * Supplies MotionLayout debug and layout-information flags, and collects the layout text passed to
 * logInformation.
 */
interface CompositionDebugController {

    /**
     * Gets the current debug flags for MotionLayout.
     */
    fun getDebugFlags(): MotionLayoutDebugFlags

    /**
     * Sets the holder that signals that an update is needed.
     */
    fun setUpdateFlag(needsUpdate: Ref<Long>)

    /**
     * Gets the current layout information flags.
     */
    fun getLayoutInformationMode(): LayoutInfoFlags

    /**
     * Gets the current debug state.
     */
    fun getState(): Int

    /**
     * Gets the current debug frame rate.
     */
    fun getDebugFrameRate(): Float

    /**
     * Gets the current layout position.
     */
    fun getLayoutCurrentPosition(): Int

    /**
     * Resets the debug state.
     */
    fun reset()

    /**
     * Receives the given layout [information].
     */
    fun logInformation(information: String)
}
