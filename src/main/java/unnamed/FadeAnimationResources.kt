/*
 * Platform fade-in and fade-out animations for opening and closing transitions.
 */
package unnamed

object FadeAnimationResources {
    val openEnter = android.R.anim.fade_in
    val openExit = android.R.anim.fade_out
    val closeEnter = android.R.anim.fade_in
    val closeExit = android.R.anim.fade_out
}
