/*
 * Exposes an Android Window to code that needs one.
 */
package unnamed

import android.view.Window

interface WindowProvider {
  val window: Window
}
