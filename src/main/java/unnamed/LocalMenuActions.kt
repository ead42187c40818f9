package unnamed

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The action menu of the home top bar, which the tab screen in front fills with its actions; null where no home
 * provides one.
 */
val LocalMenuActions = staticCompositionLocalOf<MenuActions?> { null }

/** The actions the home top bar shows: the last list a screen gave. */
class MenuActions {
    private val mutableActions = MutableStateFlow<List<MenuAction>>(emptyList())
    val actions: StateFlow<List<MenuAction>> = mutableActions

    fun update(actions: List<MenuAction>) {
        mutableActions.value = actions
    }
}
