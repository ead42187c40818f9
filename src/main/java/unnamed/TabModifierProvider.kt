/*
 * Functional interface that adapts a Modifier for a tab, given the selected index and a
 * content-size flag.
 */
package unnamed

import androidx.compose.ui.Modifier

fun interface TabModifierProvider {
    fun Modifier.modifyForTab(selectedTabIndex: Int, matchContentSize: Boolean): Modifier
}
