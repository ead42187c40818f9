/*
 * Holds seven Long colors for a navigation item and resolves the icon and text colors for a given
 * selected and enabled state. copy builds a new instance and replaces only the arguments that
 * differ from its default. equals and hashCode compare and hash each field through ColorUtils
 * rather than with plain Long operations, and both walk the fields in the same order.
 */
package unnamed

/**
 * Only the icon and text have separate selected, unselected and disabled colors; the indicator has
 * just selectedIndicatorColor.
 */
class NavigationItemColors(
  val selectedIconColor: Long,
  val selectedTextColor: Long,
  val selectedIndicatorColor: Long,
  val unselectedIconColor: Long,
  val unselectedTextColor: Long,
  val disabledIconColor: Long,
  val disabledTextColor: Long,
) {
  // A value of 16 keeps the current color.
  fun copy(
    selectedIconColor: Long = 16,
    selectedTextColor: Long = 16,
    selectedIndicatorColor: Long = 16,
    unselectedIconColor: Long = 16,
    unselectedTextColor: Long = 16,
    disabledIconColor: Long = 16,
    disabledTextColor: Long = 16,
  ): NavigationItemColors = NavigationItemColors(
    if (selectedIconColor != 16L) selectedIconColor else this.selectedIconColor,
    if (selectedTextColor != 16L) selectedTextColor else this.selectedTextColor,
    if (selectedIndicatorColor != 16L) selectedIndicatorColor else this.selectedIndicatorColor,
    if (unselectedIconColor != 16L) unselectedIconColor else this.unselectedIconColor,
    if (unselectedTextColor != 16L) unselectedTextColor else this.unselectedTextColor,
    if (disabledIconColor != 16L) disabledIconColor else this.disabledIconColor,
    if (disabledTextColor != 16L) disabledTextColor else this.disabledTextColor,
  )

  /**
   * Disabled takes priority over selection: enabled=false returns disabledIconColor for either
   * value of selected, while enabled=true with selected=false returns unselectedIconColor.
   */
  internal fun iconColor(
    selected: Boolean,
    enabled: Boolean,
  ) = if (enabled) {
    if (selected) {
      selectedIconColor
    } else {
      unselectedIconColor
    }
  } else {
    disabledIconColor
  }

  /**
   * Uses the same resolution as iconColor, drawing on the three text fields; for example,
   * selected=true and enabled=true gives selectedTextColor.
   */
  internal fun textColor(
    selected: Boolean,
    enabled: Boolean,
  ) = if (enabled) {
    if (selected) {
      selectedTextColor
    } else {
      unselectedTextColor
    }
  } else {
    disabledTextColor
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is NavigationItemColors) return false
    // Each field pair is checked with ColorUtils.colorEquals, and the first mismatch returns false
    // without checking the remaining fields.
    if (!ColorUtils.colorEquals(
        selectedIconColor,
        other.selectedIconColor,
      )
    ) return false
    if (!ColorUtils.colorEquals(
        unselectedIconColor,
        other.unselectedIconColor,
      )
    ) return false
    if (!ColorUtils.colorEquals(
        selectedTextColor,
        other.selectedTextColor,
      )
    ) return false
    if (!ColorUtils.colorEquals(
        unselectedTextColor,
        other.unselectedTextColor,
      )
    ) return false
    if (!ColorUtils.colorEquals(
        selectedIndicatorColor,
        other.selectedIndicatorColor,
      )
    ) return false
    if (!ColorUtils.colorEquals(
        disabledIconColor,
        other.disabledIconColor,
      )
    ) return false
    if (!ColorUtils.colorEquals(
        disabledTextColor,
        other.disabledTextColor,
      )
    ) return false
    return true
  }

  /**
   * Starts from the hash of selectedIconColor and folds in the other six fields in the order
   * equals uses.
   */
  override fun hashCode(): Int {
    var result = ColorUtils.colorHash(
      selectedIconColor,
    )
    // With field hashes h1 and h2, result becomes 31*h1 + h2 after this step; Int arithmetic wraps
    // silently on overflow.
    result = 31 * result +
      ColorUtils.colorHash(
        unselectedIconColor,
      )
    result = 31 * result +
      ColorUtils.colorHash(
        selectedTextColor,
      )
    result = 31 * result +
      ColorUtils.colorHash(
        unselectedTextColor,
      )
    result = 31 * result +
      ColorUtils.colorHash(
        selectedIndicatorColor,
      )
    result = 31 * result +
      ColorUtils.colorHash(
        disabledIconColor,
      )
    result = 31 * result +
      ColorUtils.colorHash(
        disabledTextColor,
      )
    return result
  }
}
