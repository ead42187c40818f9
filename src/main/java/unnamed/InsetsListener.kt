package unnamed

import androidx.core.graphics.Insets
import cafe.adriel.voyager.core.screen.Screen

/**
 * An activity that shows Voyager screens: the screen in front, and whether the home tab bar is
 * shown below it.
 */
interface InsetsListener {
    val screen: Screen?

    val isTabBarVisible: Boolean
        get() = false

    /** The window's system bar insets, each time they change, while the activity listens for them. */
    fun onApplyInsets(insets: Insets) {}
}
