/*
 * Keeps the app language and the supported-languages string in the plain shared preferences, and
 * all getters and setters use only that store. The encrypted store is read only by migrate, which
 * copies any values still held there under the same keys into the plain store and then deletes
 * those keys. Until migrate runs, values held only in the encrypted store are not returned by the
 * getters.
 */
package unnamed

import android.content.SharedPreferences

class LanguagePreferences(
    private val isDebug: Boolean,
    private val encryptedSharedPreferences: SharedPreferences,
    sharedPreferences: SharedPreferences
) : LanguageSettings2 {

    companion object;

    private val encryptedLanguage: MutableValue<String> = encryptedSharedPreferences.stringPreference("app_language", "")
    private val language: MutableValue<String> = sharedPreferences.stringPreference("app_language", "")

    private val encryptedAvailableLanguages: MutableValue<String> = encryptedSharedPreferences.stringPreference("available_languages", "")
    private val availableLanguages: MutableValue<String> = sharedPreferences.stringPreference("available_languages", "")

    override fun getLanguage(): String {
        return language.get()
    }

    override fun setPreferredLanguage(newValue: String) {
        language.set(newValue)
    }

    override fun setSupportedLanguages(languages: String) {
        availableLanguages.set(languages)
    }

    /**
     * Debug builds run DebugChecks.verify before anything is moved.
     */
    override suspend fun migrate() {
        if (isDebug) {
            DebugChecks.verify()
        }

        // Runs only while either key is still in the encrypted store, so later calls do nothing
        // once both keys are gone.
        if (hasLegacyPreferences()) {
            // Move the values from the encrypted store into the plain one
            language.trySet(encryptedLanguage.get())
            availableLanguages.trySet(encryptedAvailableLanguages.get())

            // Removal comes after the copy so the values are not lost; apply() writes to disk in
            // the background.
            encryptedSharedPreferences.edit().apply {
                remove("app_language")
                remove("available_languages")
                apply()
            }
        }
    }

    /**
     * True whenever a supported-languages value is stored, per isSet; the string itself is not
     * inspected.
     */
    override fun isMultilingual(): Boolean {
        return availableLanguages.isSet()
    }

    override fun getAvailableLanguages(): String {
        return availableLanguages.get()
    }

    override fun clearLanguage() {
        language.clear()
    }

    override fun hasLanguage(): Boolean {
        return language.isSet()
    }

    private fun hasLegacyPreferences(): Boolean {
        return encryptedSharedPreferences.contains("app_language")
                || encryptedSharedPreferences.contains("available_languages")
    }

}
