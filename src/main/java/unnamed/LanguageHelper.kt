package unnamed

import android.content.Context
import java.util.Locale

/**
 * The language preferences' rows: each offered language, checked when it is the current one; and
 * the message shown when a change of language fails.
 */
class LanguageHelper(
    private val context: Context,
) : LanguageMapper {

    override fun map(currentLanguage: Locale?, availableLanguages: List<ConversationResult>): List<LanguageOption> =
        availableLanguages.map { LanguageOption(it.locale, it.nameRes, it.locale == currentLanguage) }

    override fun getSelectionLabel(): String = context.getString(R.string.language_change_error)
}
