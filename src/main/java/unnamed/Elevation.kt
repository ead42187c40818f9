/*
 * Holds the app's elevation steps, defaulting to 0, 4, 8 and 16 density units.
 */
package unnamed

data class Elevation(
    val none: DensityUnit = 0.densityUnits,
    val xs: DensityUnit = 4.densityUnits,
    val s: DensityUnit = 8.densityUnits,
    val m: DensityUnit = 16.densityUnits,
)
