package unnamed

/**
 * The app's language and the languages it supports. Also a SuspendRunnable: running it moves the
 * values an older version kept encrypted ([migrate]).
 */
interface LanguageSettings2 : SuspendRunnable {
    fun getLanguage(): String

    fun setPreferredLanguage(newValue: String)

    fun setSupportedLanguages(languages: String)

    fun isMultilingual(): Boolean

    fun getAvailableLanguages(): String

    fun clearLanguage()

    fun hasLanguage(): Boolean

    suspend fun migrate()

    override suspend fun invoke() = migrate()
}
