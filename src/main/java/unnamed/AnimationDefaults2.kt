package unnamed

/**
 * One shared spec instance, reused by every caller instead of being allocated per use.
 */
object AnimationDefaults {
    // Spring spec for Float values, built with all default parameters.
    val zeroFloatValue: SpringAnimationSpec<Float> = SpringAnimationSpec()
}
