package unnamed

/**
 * Also extends SuspendRunnable2, so implementers must provide its members too.
 */
interface LanguageSettings2 : SuspendRunnable2 {
    fun getLanguage(): String?

    fun setPreferredLanguage(newValue: String?)

    fun setSupportedLanguages(languages: String?)

    fun isMultilingual(): Boolean

    fun getPreferredLanguage(): String?

    fun clearPreferredLanguage()

    fun hasPreferredLanguage(): Boolean
}
