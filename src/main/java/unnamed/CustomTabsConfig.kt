package unnamed

/**
 * A page opened in a custom tab; color is a colour resource for the toolbar and bars.
 */
data class CustomTabsConfig(
    val url: String,
    val color: Int,
    val isShareAllowed: Boolean = false,
) : ExternalApp
