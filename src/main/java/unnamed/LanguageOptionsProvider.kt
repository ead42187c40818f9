package unnamed

interface LanguageOptionsProvider {
    /**
     * Builds the picker's rows for the given selection.
     */
    fun getLanguageOptions(languageSelection: LanguageSelection): List<LanguageOption>
}
