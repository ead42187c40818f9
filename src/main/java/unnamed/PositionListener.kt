/*
 * Indication instance that receives the layout coordinates once it has been globally positioned.
 */
package unnamed

interface PositionListener : IndicationInstance {
  fun onGloballyPositioned(coordinates: LayoutCoordinates)
}
