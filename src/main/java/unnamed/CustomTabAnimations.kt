/*
 * Platform slide and fade animations for a custom tab's opening and closing.
 */
package unnamed

object CustomTabAnimations {
    val startEnterAnim = android.R.anim.slide_in_left
    val startExitAnim = android.R.anim.fade_out
    val exitEnterAnim = android.R.anim.fade_in
    val exitExitAnim = android.R.anim.slide_out_right
}
