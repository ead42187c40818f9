/*
 * Formats a locale as lowercase language, hyphen, uppercase country, for example en-US.
 */
package unnamed

import java.util.Locale

internal fun Locale.toLocaleTag(): String {
  return this.language.lowercase(Locale.ROOT) + "-" +
      this.country.uppercase(Locale.ROOT)
}
