package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

/**
 * The home activity's interop as the home actions hold it: what they provide is the status bar
 * colour behind the banners.
 */
typealias LocalHomeInterop = HomeInterop

fun HomeInterop.provides(color: Int) = setStatusBarColor(color)

fun HomeInterop.provides(color: Color) = setStatusBarColor(color.toArgb())
