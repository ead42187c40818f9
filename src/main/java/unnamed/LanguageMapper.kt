package unnamed

import java.util.Locale

/** What the language preferences show: the offered languages with the current one, and the label of a failed change. */
interface LanguageMapper {
    fun map(currentLanguage: Locale?, availableLanguages: List<ConversationResult>): List<LanguageOption>
    fun getSelectionLabel(): String
}
