/*
 * Groups the sizes a text field uses, each Dimension.Unspecified unless given; Default is the
 * shared instance with every value unspecified, and copy derives variants from it.
 */
package unnamed

data class TextFieldDimens(
    val size: Dimension = Dimension.Unspecified,
    val action: Dimension = Dimension.Unspecified,
    val padding: Dimension = Dimension.Unspecified,
    val footerPadding: Dimension = Dimension.Unspecified,
    val indicatorWidth: Dimension = Dimension.Unspecified,
    val leadingPadding: Dimension = Dimension.Unspecified,
    val leadingSpacing: Dimension = Dimension.Unspecified
) {
    companion object {
        val Default = TextFieldDimens()
    }
}
