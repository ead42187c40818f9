/*
 * Bundles the current locale, which may be null, with the available ConversationResult list.
 */
package unnamed

import java.util.Locale

data class UserLanguages(
        val currentLanguage: Locale?,
        val availableLanguages: List<ConversationResult>
)
