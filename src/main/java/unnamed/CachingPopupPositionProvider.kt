package unnamed

import androidx.compose.ui.unit.LayoutDirection

/** Asks [popupPositionProvider] for a new position only when the window size, the layout
  * direction or the popup content size differs from the previous call.
  */
class CachingPopupPositionProvider(private val popupPositionProvider: PopupPositionProvider) :
  PopupPositionProvider {
  private var lastWindowSize: IntSize? = null
  private var lastLayoutDirection: LayoutDirection? = null
  private var lastPopupContentSize: IntSize? = null
  private var lastPosition: IntOffset? = null

  override fun calculatePosition(
    anchorBounds: IntRect,
    windowSize: IntSize,
    layoutDirection: LayoutDirection,
    popupContentSize: IntSize
  ): IntOffset {
    // The first call always delegates, because lastPosition starts null.
    return if (
      lastPosition != null &&
        lastWindowSize?.let { it == windowSize } ?: false &&
        lastLayoutDirection == layoutDirection &&
        lastPopupContentSize?.let { it == popupContentSize } ?: false
    ) {
      // Non-null here, since the condition checked lastPosition first.
      lastPosition!!
    } else {
      popupPositionProvider
        .calculatePosition(anchorBounds, windowSize, layoutDirection, popupContentSize)
        .also {
          // All four fields change together, so a hit always matches the inputs that produced
          // lastPosition.
          lastWindowSize = windowSize
          lastLayoutDirection = layoutDirection
          lastPopupContentSize = popupContentSize
          lastPosition = it
        }
    }
  }
}
