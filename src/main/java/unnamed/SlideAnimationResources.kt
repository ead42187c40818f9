/*
 * Platform animation ids: opening slides in from the left, closing slides out to the right.
 */
package unnamed

object SlideAnimationResources {
    val openEnter = android.R.anim.slide_in_left
    val openExit = android.R.anim.fade_out
    val closeEnter = android.R.anim.fade_in
    val closeExit = android.R.anim.slide_out_right
}
