package unnamed

/** The design system's animators, by their use. */
object DesignAnimators {
    val qualifyActionStateAnimator: Int = R.animator.qualify_action_state_animator
}
