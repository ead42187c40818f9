package unnamed

/**
 * The theme's dimensions: the spacing scale, used the same way vertically and horizontally.
 */
data class DetailsSource(
    val spacing: Spacing2 = Spacing2(),
)

/**
 * The spacing scale for each direction.
 */
data class DirectionalSpacing(
    val vertical: Spacing2 = Spacing2(),
    val horizontal: Spacing2 = Spacing2(),
)
