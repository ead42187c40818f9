/*
 * Maps a country to its selection view state, prefixing the dial code with a plus (44 becomes +44)
 * and using a default flag when the ISO code has no entry.
 */
package unnamed

internal class SelectCountryMapper : SelectableEntityMapper {

    override fun createSelectionItem(
        entity: CountryInfo,
        isSelected: Boolean,
        isDefault: Boolean
    ): CountryViewState {
        return CountryViewState(
            isoCode = entity.isoCode,
            name = entity.name,
            prefixPhoneNumber = "+" + entity.dialCode,
            flagRes = CountryCodes.countryCodes[entity.isoCode] ?: R.drawable.ic_flag_default,
            isDefault = isDefault,
            isSelected = isSelected,
        )
    }
}
