package unnamed

/**
 * The calling preferences' header: the user's name, the label of the carrier number, the number and its
 * country's flag (a drawable id); an empty state until the view model loads it.
 */
data class CallingInfo(
    val name: String = "",
    val company: String = "",
    val phoneNumber: String = "",
    val flagRes: Int? = null,
)
