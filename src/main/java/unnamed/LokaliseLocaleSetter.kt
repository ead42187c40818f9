/*
 * Forwards locale changes straight to the Lokalise SDK's global setLocale.
 */
package unnamed

import com.lokalise.sdk.Lokalise

class LokaliseLocaleSetter : LocaleSetter {
    override fun setLocale(language: String, region: String) {
        Lokalise.setLocale(language, region)
    }
}
