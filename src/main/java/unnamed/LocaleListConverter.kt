/*
 * Turns a list of locale entries into an Android LocaleList. The result is used either inside a
 * LocaleSpan or as a text paint's locales.
 */
package unnamed

import android.os.LocaleList
import android.text.style.LocaleSpan
import java.util.Locale

object LocaleListConverter {

  fun toLocaleSpan(localeList: LocaleEntryList): Any {
    return LocaleSpan(createLocaleList(localeList))
  }

  fun applyTextLocales(textPaint: BrushTextPaint, localeList: LocaleEntryList) {
    textPaint.textLocales = createLocaleList(localeList)
  }

  private fun createLocaleList(localeList: LocaleEntryList): LocaleList {
    // Keeps the entries in their order, which LocaleList treats as priority order.
    return LocaleList(*localeList.map { it.toLocale() }.toTypedArray<Locale>())
  }
}
