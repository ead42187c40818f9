package unnamed

/** An email to write to [email], from a screen titled [title]. */
data class EmailDestination(val email: String, val title: String) : ExternalApp
