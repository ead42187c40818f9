/*
 * Mutable builder for a person row: set any optional fields, then build copies them with people
 * into a PersonItemViewState.
 */
package unnamed

class CallInfoBuilder(
    val people: ContactInfo,
) {
    var title: String? = null
    var phoneNumber: String? = null
    var description: String? = null
    var subtitle: String? = null
    var selected: Boolean = false
    var maxLines: Int? = null
    var label: String = ""
    var iconRes: Int? = IconDefaults.iconRes
    var colorRes: Int? = ColorDefaults.colorRes

    /**
     * Arguments are positional, so label goes third and people last; reordering this list changes
     * which field receives each value.
     */
    fun build(): PersonItemViewState =
        PersonItemViewState(
            title,
            phoneNumber,
            label,
            description,
            subtitle,
            selected,
            iconRes,
            colorRes,
            maxLines,
            people,
        )
}
