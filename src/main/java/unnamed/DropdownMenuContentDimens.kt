/*
 * Holds dropdown menu elevation and vertical padding, and reports the elevation as its
 * ScaleProvider scale.
 */
package unnamed

data class DropdownMenuContentDimens(
  val elevation: Dp,
  val verticalPadding: Dp,
) : ScaleProvider {
  override val scale: Dp
    get() = elevation
}
