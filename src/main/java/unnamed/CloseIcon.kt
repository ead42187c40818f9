/*
 * Adds a filled close icon to Icons.Filled whose vector is built on first access and then reused
 * from a file-level cache.
 */
package unnamed

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Stays null until the getter first runs; after that, each access returns this same instance.
 */
private var cachedCloseIcon: ImageVector? = null

public val Icons.Filled.Close: ImageVector
  get() {
    if (cachedCloseIcon != null) {
        return cachedCloseIcon!!
    }
    // The path outlines an X of two crossed bars through twelve corner points, and close() joins
    // the last point back to the start.
    cachedCloseIcon = materialIcon(name = "Filled.Close") {
        materialPath {
            moveTo(19.0f, 6.41f)
            lineTo(17.59f, 5.0f)
            lineTo(12.0f, 10.59f)
            lineTo(6.41f, 5.0f)
            lineTo(5.0f, 6.41f)
            lineTo(10.59f, 12.0f)
            lineTo(5.0f, 17.59f)
            lineTo(6.41f, 19.0f)
            lineTo(12.0f, 13.41f)
            lineTo(17.59f, 19.0f)
            lineTo(19.0f, 17.59f)
            lineTo(13.41f, 12.0f)
            close()
        }
    }
    return cachedCloseIcon!!
  }
