/*
 * Describes whether the theme section shows and which of three independent mode flags are set.
 */
package unnamed

data class DarkModeViewState(
    val isSectionVisible: Boolean,
    val isDarkMode: Boolean = false,
    val isLightMode: Boolean = false,
    val isDefaultMode: Boolean = false
)
