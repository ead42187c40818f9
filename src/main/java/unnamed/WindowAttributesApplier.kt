/*
 * Sets the display cutout layout mode on the window's attributes to 3.
 */
package unnamed

import android.view.Window

class WindowAttributesApplier : WindowPolicy() {
    override fun applyAttributes(window: Window) {
        LayoutParamsCompat.setLayoutInDisplayCutoutMode(window.attributes, 3)
    }
}
