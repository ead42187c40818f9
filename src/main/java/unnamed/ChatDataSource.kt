package unnamed

/**
 * The account's language as onboarding shows it: the current one, and the choice offered.
 */
interface ChatDataSource {
    suspend fun getCurrentLanguage(): ConversationResult
    suspend fun getAccountLanguagePreference(): LanguageSelection
}
