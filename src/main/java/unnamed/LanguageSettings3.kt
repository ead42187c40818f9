/*
 * Holds a mutable current language and a mutable language list.
 */
package unnamed

interface LanguageSettings3 {
    var language: String
    var languages: List<String>
}
