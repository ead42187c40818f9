/*
 * Groups animation settings, holding only a default-constructed dropdown animation.
 */
package unnamed

data class TractorAnimations(
    val dropdown: DropdownAnimation = DropdownAnimation(),
)
