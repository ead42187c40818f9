/*
 * Holds the dimensions and state colors for the compound button style.
 */
package unnamed

data class FoundationCompoundButtonStyle internal constructor(
    override val dimens: DimensionSet,
    override val colors: StateEventHolder
) : ResourceHolder
