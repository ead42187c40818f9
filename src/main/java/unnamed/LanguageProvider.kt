package unnamed

/** The user's language and the languages offered; null without a current user. */
interface LanguageProvider {
    suspend fun fetchUserLanguage(): UserLanguages?
}
