package unnamed

import androidx.annotation.StringRes
import java.util.Locale

/**
 * A row of the language picker.
 */
data class LanguageOption(val locale: Locale, @StringRes val nameRes: Int, val isSelected: Boolean)
