// Stand-in (stubs/) for the Lokalise Android SDK (not served by any registry). The real SDK swaps in translations
// downloaded over the air; here the app's bundled strings are all there is, so it only keeps the chosen locale
// and makes it the default one.
package com.lokalise.sdk

import java.util.Locale

object Lokalise {
    var locale: Locale = Locale.getDefault()
        private set

    @JvmStatic fun setLocale(language: String, region: String) {
        locale = if (region.isEmpty()) Locale(language) else Locale(language, region)
        Locale.setDefault(locale)
    }
}
