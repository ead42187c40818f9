package unnamed

/**
 * An email address with its label (home, work, custom...).
 */
data class Email(val address: String, val label: String?)
