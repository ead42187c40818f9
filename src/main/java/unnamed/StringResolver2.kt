package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Reads a string resource in a composition; resolve and getString are the two names its callers use.
 */
object StringResolver2 {
    @Composable
    fun resolve(id: Int): String = stringResource(id)

    @Composable
    fun getString(id: Int): String = stringResource(id)
}
