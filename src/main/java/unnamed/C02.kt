package unnamed

/**
 * Animator resources.
 */
object C02 {
    val a = R.animator.splash_logo
}
