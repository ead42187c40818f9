package unnamed

internal class CountryItemMapper : SelectableEntityMapper {

    override fun createSelectionItem(
        entity: CountryInfo,
        isSelected: Boolean,
        isDefault: Boolean
    ): CountryViewState {
        // The dial code gains a leading plus, and an id missing from CountryCodes falls back to
        // the placeholder flag.
        return CountryViewState(
            id = entity.id,
            name = entity.name,
            dialCode = "+" + entity.dialCode,
            flag = CountryCodes.countryCodes[entity.id] ?: DrawableRes.flag_placeholder,
            default = isDefault,
            isSelected = isSelected,
        )
    }
}
