package unnamed

/**
 * One line of an insight card: its title and text, and the link it opens when it has one.
 */
data class IntegrationInfo(
    val title: String,
    val description: String,
    val link: String? = null,
)
