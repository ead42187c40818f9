/*
 * Wraps the given width, height and place provider in a MeasuredPlacement, unchanged and
 * unchecked.
 */
package unnamed

class PlaceableFactory {
    fun createPlaceable(
        width: Int,
        height: Int,
        place: ValueProvider2<OffsetValue>
    ): MeasuredPlacement {
        return MeasuredPlacement(
            width = width,
            height = height,
            place = place
        )
    }
}
