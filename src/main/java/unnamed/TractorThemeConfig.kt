package unnamed

/** What TractorThemeProvider applies: the dark or the light palette. */
data class TractorThemeConfig(val isDarkTheme: Boolean)
