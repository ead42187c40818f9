package unnamed

/**
 * The languages the app offers and the one in use.
 */
data class LanguageSelection(val availableLanguages: List<ConversationResult>, val current: ConversationResult)
