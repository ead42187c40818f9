package unnamed

// At the window start when closeAffinity is set, otherwise flush with the window end.
fun alignStart(popupLength: Int, windowLength: Int, closeAffinity: Boolean): Int =
    if (closeAffinity) 0 else windowLength - popupLength

// Starts at the position when closeAffinity is set, otherwise ends at it.
fun alignEnd(position: Int, popupLength: Int, closeAffinity: Boolean) =
    if (closeAffinity) position else position - popupLength

/**
 * With closeAffinity, it fits before the anchor when popupLength is at most position; otherwise it
 * fits after the anchor only when it ends strictly inside the window.
 */
fun fitsAtPosition(position: Int, popupLength: Int, windowLength: Int, closeAffinity: Boolean) =
    if (closeAffinity) popupLength <= position else windowLength - popupLength > position

fun fitsOpposite(position: Int, popupLength: Int, windowLength: Int, closeAffinity: Boolean) =
    fitsAtPosition(position, popupLength, windowLength, !closeAffinity)

fun calculateEndOffset(position: Int, popupLength: Int, closeAffinity: Boolean) =
    alignEnd(position, popupLength, !closeAffinity)

fun calculateOpposite(popupLength: Int, windowLength: Int, closeAffinity: Boolean) =
    alignStart(popupLength, windowLength, !closeAffinity)

/**
 * Calculates the start-offset of a popup in given alignment.
 *
 * @param position position of the anchor
 * @param windowLength size of the window-container
 * @param popupLength size of the popup
 * @param closeAffinity true if presume to position popup "as close as possible"
 */

fun calculatePosition(position: Int, popupLength: Int, windowLength: Int, closeAffinity: Boolean = true): Int {
    return when {
        popupLength >= windowLength -> {
            // Impossible to place; align at start
            alignStart(popupLength, windowLength, closeAffinity)
        }

        // Checked first. With closeAffinity it tests room after the anchor: position 20, popup 30,
        // window 100 gives 70 > 20, so the start is 20.
        fitsOpposite(position, popupLength, windowLength, closeAffinity) -> {
            // Can place as preferred
            alignEnd(position, popupLength, closeAffinity)
        }

        // End-aligned at the anchor: position 80, popup 30, window 100 fails the check above and
        // gives start 50.
        fitsAtPosition(position, popupLength, windowLength, closeAffinity) -> {
            // Can place opposite
            calculateEndOffset(position, popupLength, closeAffinity)
        }

        else -> {
            // Otherwise align to the opposite window edge
            calculateOpposite(popupLength, windowLength, closeAffinity)
        }
    }
}
