/*
 * Immutable display state for one country entry; the default and loading flags start false.
 */
package unnamed

data class CountryViewState(
    val isoCode: String,
    val name: String,
    val prefixPhoneNumber: String,
    val flagRes: Int,
    val isSelected: Boolean,
    val isDefault: Boolean = false,
    val isLoading: Boolean = false,
)
