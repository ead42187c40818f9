/*
 * Declares a suspending check for whether a given Locale's language is supported.
 */
package unnamed

import java.util.Locale

interface LanguageChecker {
    suspend fun isLanguageSupported(language: Locale): Boolean
}
