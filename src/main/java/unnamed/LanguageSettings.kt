/*
 * Declares a readable and writable current language and list of languages.
 */
package unnamed

interface LanguageSettings {
    var language: String
    var languages: List<String>
}
