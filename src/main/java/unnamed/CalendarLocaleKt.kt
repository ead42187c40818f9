/*
 * Reads the current locale from LocaleProvider for use during composition.
 */
package unnamed

import androidx.compose.runtime.Composable
import java.util.Locale

@Composable
internal fun defaultLocale(): Locale {
    return LocaleProvider.currentLocale()
}
