package unnamed

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

/**
 * A screen of the home that may put its own action bar in place of the home's top bar.
 */
interface ActionBarScreen : Screen {

    /**
     * Draws the screen's action bar, with [multiSelectionMenuActions] as its menu, and returns
     * true; returns false when the home's top bar stays.
     */
    @Composable
    fun setupActionBar(multiSelectionMenuActions: @Composable () -> Unit): Boolean
}
