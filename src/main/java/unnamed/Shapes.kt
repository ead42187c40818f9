/*
 * Holds five corner shapes, defaulting from extraSmall to extraLarge to ElevationTokens level1
 * through level5.
 */
package unnamed

data class Shapes(
    val extraSmall: CornerBasedShape = ElevationTokens.level1,
    val small: CornerBasedShape = ElevationTokens.level2,
    val medium: CornerBasedShape = ElevationTokens.level3,
    val large: CornerBasedShape = ElevationTokens.level4,
    val extraLarge: CornerBasedShape = ElevationTokens.level5
)
