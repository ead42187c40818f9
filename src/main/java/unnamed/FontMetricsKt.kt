/*
 * Adds fontHeight to integer font metrics: descent minus the negative ascent, e.g. 5 - (-20) = 25.
 */
package unnamed

import android.graphics.Paint

internal val Paint.FontMetricsInt.fontHeight get() = descent - ascent
