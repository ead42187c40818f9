package unnamed

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation

/**
 * Returns true if, along every edge of the rounded rect, the sum of the corner radii is not greater
 * than the length of that edge. Otherwise it cannot be represented by a normal rounded rectangle.
 */
internal fun RoundRect.fitsWithinBounds() =
    topLeftCornerRadius.x +
        topRightCornerRadius.x <= width &&
        bottomLeftCornerRadius.x +
        bottomRightCornerRadius.x <= width &&
        topLeftCornerRadius.y +
        bottomLeftCornerRadius.y <= height &&
        topRightCornerRadius.y +
        bottomRightCornerRadius.y <= height

/**
 * Given a point [x],[y], returns true if that point is inside or on an edge of the [Outline] shape.
 *
 * @param outline The [Outline] shape that we are testing the point inside.
 * @param x The x coordinates of the point we are testing
 * @param y The y coordinates of the point we are testing
 * @param touchPointPath a re-usable [Path] that will be used for representing the x,y that are
 * touching the path. This can be null if the point is in a [Rect] or [RoundRect].
 * @param opPath a re-usable [Path] that will be used for consolidating a shape that can't be
 * represented by a simple RoundRect into something that can. This can be null if the point is in a
 * [Rect] or [RoundRect].
 */
internal fun containsPoint(
  outline: Outline,
  x: Float,
  y: Float,
  touchPointPath: Path? = null,
  opPath: Path? = null
): Boolean = when (outline) {
  is Outline.Rectangle -> rectContainsPoint(outline.rect, x, y)

  is Outline.Rounded -> roundRectContainsPoint(outline, x, y, touchPointPath, opPath)

  is Outline.Generic -> {
    // Arbitrary paths need a path intersection, which costs more than the plain bounds checks.
    pathContainsPoint(
      path = outline.path,
      x = x,
      y = y,
      tmpTouchPointPath = touchPointPath,
      tmpOpPath = opPath
    )
  }
}

/**
 * Returns true if this [Path] contains the [x] and [y] coordinates.
 *
 * @param x The x coordinates of the position to test
 * @param y The y coordinates of the position to test
 * @param tmpTouchPointPath a temporary [Path] that will be used to contain the [Path]
 * representation of the point being tested
 * @param tmpOpPath a temporary [Path] that will be used to contain the operation against
 * [tmpTouchPointPath]
 */
internal fun pathContainsPoint(
  path: Path,
  x: Float,
  y: Float,
  tmpTouchPointPath: Path?,
  tmpOpPath: Path?
): Boolean {
  // A tiny square around the point stands in for the point itself
  val touchPointFloatRect =
    Rect(
      left = x - 0.005f,
      top = y - 0.005f,
      right = x + 0.005f,
      bottom = y + 0.005f
    )
  // Without a caller-supplied Path, each call allocates a new one. Passing reusable paths avoids
  // that.
  val touchPointPath = tmpTouchPointPath ?: Path()
  touchPointPath.addRect(touchPointFloatRect)
  val opPath = tmpOpPath ?: Path()
  // The point counts as inside when the path overlaps the tiny square, that is, when the
  // intersection is not empty.
  opPath.op(path1 = path, path2 = touchPointPath, operation = PathOperation.Intersect)
  val isPathEmpty = opPath.isEmpty
  // Both paths are reset so the caller can reuse them for the next test.
  opPath.reset()
  touchPointPath.reset()
  return !isPathEmpty
}

/**
 * Returns true if [x] [y] is contained in the [Rect]
 */
internal fun rectContainsPoint(rect: Rect, x: Float, y: Float) =
  x >= rect.left && x < rect.right && y >= rect.top && y < rect.bottom

/**
 * Returns true if [x] [y] is contained in the [RoundRect] of the [outline].
 */
internal fun roundRectContainsPoint(
  outline: Outline.Rounded,
  x: Float,
  y: Float,
  touchPointPath: Path?,
  opPath: Path?
): Boolean {
  val roundRect = outline.roundRect
  // Right and bottom edges are exclusive, the same as in rectContainsPoint.
  if (
    x < roundRect.left || x >= roundRect.right || y < roundRect.top || y >= roundRect.bottom
  ) {
    return false
  } else if (!roundRect.fitsWithinBounds()) {
    // When the radii overflow an edge, the ellipse test below does not apply, so the rounded rect
    // is built as a path and intersected instead.
    val path = opPath ?: Path()
    path.addRoundRect(roundRect)
    return pathContainsPoint(
      path = path,
      x = x,
      y = y,
      tmpTouchPointPath = touchPointPath,
      tmpOpPath = opPath
    )
  } else {
    val topLeftRadiusX = roundRect.topLeftCornerRadius.x
    val topLeftRadiusY = roundRect.topLeftCornerRadius.y
    val topRightRadiusX = roundRect.topRightCornerRadius.x
    val topRightRadiusY = roundRect.topRightCornerRadius.y
    val bottomRightRadiusX = roundRect.bottomRightCornerRadius.x
    val bottomRightRadiusY = roundRect.bottomRightCornerRadius.y
    val bottomLeftRadiusX = roundRect.bottomLeftCornerRadius.x
    val bottomLeftRadiusY = roundRect.bottomLeftCornerRadius.y

    // Each corner ellipse is centred one radius in from its corner. For example, left 0 with a
    // top-left x radius of 10 puts the centre at x 10.
    val topLeftEndX = roundRect.left + topLeftRadiusX
    val topLeftEndY = roundRect.top + topLeftRadiusY

    val topRightStartX = roundRect.right - topRightRadiusX
    val topRightEndY = roundRect.top + topRightRadiusY

    val bottomRightStartX = roundRect.right - bottomRightRadiusX
    val bottomRightStartY = roundRect.bottom - bottomRightRadiusY

    val bottomLeftEndX = roundRect.left + bottomLeftRadiusX
    val bottomLeftStartY = roundRect.bottom - bottomLeftRadiusY

    // fitsWithinBounds keeps adjacent corner boxes apart. Opposite corners can overlap when the
    // radii are uneven, and then the earlier branch decides.
    if (x < topLeftEndX && y < topLeftEndY) {
      // In top left corner, test against the center point of circle at (cx, cy)
      val cx = topLeftEndX
      val cy = topLeftEndY
      return isInsideCorner(x, y, roundRect.topLeftCornerRadius, cx, cy)
    } else if (x < bottomLeftEndX && y > bottomLeftStartY) {
      // In bottom left corner, test against the center point of circle at (cx, cy)
      val cx = bottomLeftEndX
      val cy = bottomLeftStartY
      return isInsideCorner(x, y, roundRect.bottomLeftCornerRadius, cx, cy)
    } else if (x > topRightStartX && y < topRightEndY) {
      // In top right corner, test against the center point of circle at (cx, cy)
      val cx = topRightStartX
      val cy = topRightEndY
      return isInsideCorner(x, y, roundRect.topRightCornerRadius, cx, cy)
    } else if (x > bottomRightStartX && y > bottomRightStartY) {
      // In bottom right corner, test against the center point of circle at (cx, cy)
      val cx = bottomRightStartX
      val cy = bottomRightStartY
      return isInsideCorner(x, y, roundRect.bottomRightCornerRadius, cx, cy)
    }
  }
  // A point in no corner box lies in the straight-edged cross, so it is inside.
  return true
}

/**
 * Returns true if the [x] and [y] coordinates lies inside an oval with the specified [cornerRadius]
 * and center [cx] and [cy]
 */
internal fun isInsideCorner(
  x: Float,
  y: Float,
  cornerRadius: CornerRadius,
  cx: Float,
  cy: Float
): Boolean {
  val translatedX = x - cx
  val translatedY = y - cy
  val radiusX = cornerRadius.x
  val radiusY = cornerRadius.y
  // This is the ellipse equation. With radius 10 and the point 6, 8 from the centre, the sum is
  // 0.36 + 0.64 = 1, so the point is on the edge and counts as inside. A zero radius never reaches
  // here, because its corner box is empty once points outside the rect are rejected.
  return (
    (translatedX * translatedX) / (radiusX * radiusX) +
      (translatedY * translatedY) / (radiusY * radiusY)
    ) <= 1.0f
}
