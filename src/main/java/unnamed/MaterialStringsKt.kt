/*
 * Composable helpers that load string resources from the current context and read the
 * configuration, so callers recompose when it changes. The formatted variant formats with the
 * first configured locale and falls back to the default locale.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

@Composable
@ReadOnlyComposable
fun getString(id: Int): String {
    // Reading the configuration makes callers recompose when it changes
    LocalConfiguration.current
    val context = LocalContext.current
    return context.resources.getString(id)
}

@Composable
@ReadOnlyComposable
fun getStringWithArgs(id: Int, vararg args: Any?): String {
    val resources = getString(id)
    val locales = LocaleListHelper.getLocales(LocalConfiguration.current)
    // With locales [fr-FR, en-US], numbers in the arguments are formatted using French rules.
    return String.format(
        locale = locales[0] ?: Locale.getDefault(),
        format = resources,
        args = *args
    )
}
