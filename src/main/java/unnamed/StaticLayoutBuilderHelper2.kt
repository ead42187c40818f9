/*
 * Turns off bounds-based width on a StaticLayout.Builder; that setter needs API 35.
 */
package unnamed

import android.text.StaticLayout

object StaticLayoutBuilderHelper2 {
    @JvmStatic
    fun disableBoundsForWidth(builder: StaticLayout.Builder) {
        builder.setUseBoundsForWidth(false)
    }
}
