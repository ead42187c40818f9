package unnamed

/**
 * One row per offered language, the current one marked selected.
 */
class SelectLanguageMapper : LanguageOptionsProvider {
    override fun getLanguageOptions(languageSelection: LanguageSelection): List<LanguageOption> =
        languageSelection.availableLanguages.map {
            LanguageOption(it.locale, it.nameRes, it == languageSelection.current)
        }
}
