package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue

/**
 * Where the call detail's player sheet stands, in pixels from the top of a screen [screenHeight]
 * tall. The sheet starts below the screen; its placement clamps the offset between fully open
 * and showing only its header ([topOffset]).
 */
class PlayerSheetState(private val screenHeight: Int) {
    private var systemBarsHeight by mutableFloatStateOf(0f)

    var offset by mutableFloatStateOf(screenHeight.toFloat())

    /** The whole sheet's height. */
    var maxOffset by mutableFloatStateOf(0f)

    /** The header's height: what shows while the sheet is down. */
    var topOffset by mutableFloatStateOf(0f)

    /** The height of the content below the header. */
    var bottomInset by mutableFloatStateOf(0f)

    /** The height the sheet can move in: the screen less the system bars. */
    val availableRange: Float
        get() = screenHeight - systemBarsHeight

    fun screenHeight(): Float = screenHeight.toFloat()

    fun verticalInsets(): Float = systemBarsHeight

    fun setVerticalInsets(value: Float) {
        systemBarsHeight = value
    }
}
