package unnamed

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Reads a string resource in composition, with or without format arguments.
 */
object StringResolver2 {
    @Composable
    fun getString(@StringRes id: Int): String = stringResource(id)

    @Composable
    fun resolve(@StringRes resource: Int, formatArgs: Array<out Any>): String = stringResource(resource, *formatArgs)

    @Composable
    fun resolve(@StringRes resource: Int): String = stringResource(resource)
}
