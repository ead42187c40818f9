/*
 * Turns each language option into a list item, marking the option equal to the selected one.
 */
package unnamed

internal class LanguagesItemMapper : LanguageOptionsProvider {

    override fun getLanguageOptions(languageSelection: LanguageSelection): List<LanguageItem> =
        languageSelection.options.map {
            LanguageItem(it.name, it == languageSelection.selected, it.code)
        }
}
