package unnamed

/**
 * Drawable ids the onboarding screens read by name.
 */
object DrawableResourceIds {
    val manufacturerRestrictions: Int = R.drawable.manufacturer_restrictions
}
