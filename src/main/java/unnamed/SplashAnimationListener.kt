/*
 * One suspending callback for when the splash animation has ended.
 */
package unnamed

interface SplashAnimationListener {
    suspend fun onAnimationEnded()
}
