package unnamed

interface LanguageOptionsProvider {
    /**
     * Builds the LanguageItem list for the given selection.
     */
    fun getLanguageOptions(languageSelection: LanguageSelection): List<LanguageItem>
}
