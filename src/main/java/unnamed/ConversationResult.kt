package unnamed

import androidx.annotation.StringRes
import java.util.Locale

/**
 * A language the app offers: its locale and the string resource of its name.
 */
data class ConversationResult(val locale: Locale, @StringRes val nameRes: Int)
