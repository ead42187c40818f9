package unnamed

/**
 * One row of the conversation filter sheet: its title, the count its badge shows and the value
 * under the title.
 */
sealed interface RadioButtonModel {
    val title: String
    val count: Int
    val subtitle: String?
}
