/*
 * Re-exposes the five BaseElevationTokens levels one to one, each typed as ElevationSpec.
 */
package unnamed

/** Tokens for elevation levels. */
object ElevationTokens {
  val level1: ElevationSpec = BaseElevationTokens.level1
  val level2: ElevationSpec = BaseElevationTokens.level2
  val level3: ElevationSpec = BaseElevationTokens.level3
  val level4: ElevationSpec = BaseElevationTokens.level4
  val level5: ElevationSpec = BaseElevationTokens.level5
}
