/*
 * Declares how a CountryInfo plus selected and default flags becomes a CountryViewState.
 */
package unnamed

interface SelectableEntityMapper {
    fun createSelectionItem(
        entity: CountryInfo,
        isSelected: Boolean,
        isDefault: Boolean
    ): CountryViewState
}
