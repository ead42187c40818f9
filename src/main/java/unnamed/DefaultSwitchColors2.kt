/*
 * Holds eight switch colors, one per mix of checked, enabled and part (thumb or track). Each color
 * method picks one of four colors from the two flags and wraps it with rememberUpdatedState. Two
 * instances are equal exactly when all eight colors match.
 */
package unnamed

@ExperimentalTractorComponent
internal class DefaultSwitchColors2(
    private val checkedEnabledThumb: ColorUtils,
    private val checkedEnabledTrack: ColorUtils,
    private val checkedDisabledThumb: ColorUtils,
    private val checkedDisabledTrack: ColorUtils,
    private val uncheckedEnabledThumb: ColorUtils,
    private val uncheckedEnabledTrack: ColorUtils,
    private val uncheckedDisabledThumb: ColorUtils,
    private val uncheckedDisabledTrack: ColorUtils,
) : LayoutFactory {
    /**
     * Checked picks the checked pair first and enabled then picks within it, so checked=false and
     * enabled=true gives uncheckedEnabledThumb.
     */
    @Composable
    override fun thumbColor(
        checked: Boolean,
        enabled: Boolean,
    ): Flow<ColorUtils> {
        // Wrapping the pick in rememberUpdatedState lets a caller keep reading the newest color
        // when the flags change on recomposition.
        return rememberUpdatedState(
            if (checked) {
                if (enabled) checkedEnabledThumb else checkedDisabledThumb
            } else {
                if (enabled) uncheckedEnabledThumb else uncheckedDisabledThumb
            }
        )
    }

    /**
     * Uses the same two-level choice as thumbColor but over the four track colors.
     */
    @Composable
    override fun trackColor(
        checked: Boolean,
        enabled: Boolean,
    ): Flow<ColorUtils> {
        return rememberUpdatedState(
            if (checked) {
                if (enabled) checkedEnabledTrack else checkedDisabledTrack
            } else {
                if (enabled) uncheckedEnabledTrack else uncheckedDisabledTrack
            }
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass rather than using is means a subclass instance is never equal to a
        // DefaultSwitchColors2.
        if (other == null || javaClass != other.javaClass) return false

        other as DefaultSwitchColors2

        // Compares the eight colors in constructor order and returns at the first mismatch.
        if (this.checkedEnabledThumb != other.checkedEnabledThumb) return false
        if (this.checkedEnabledTrack != other.checkedEnabledTrack) return false
        if (this.checkedDisabledThumb != other.checkedDisabledThumb) return false
        if (this.checkedDisabledTrack != other.checkedDisabledTrack) return false
        if (this.uncheckedEnabledThumb != other.uncheckedEnabledThumb) return false
        if (this.uncheckedEnabledTrack != other.uncheckedEnabledTrack) return false
        if (this.uncheckedDisabledThumb != other.uncheckedDisabledThumb) return false
        if (this.uncheckedDisabledTrack != other.uncheckedDisabledTrack) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes the same eight fields in the same order as equals with the usual multiplier of 31,
        // so equal instances hash alike.
        var result = this.checkedEnabledThumb.hashCode()
        result = 31 * result + this.checkedEnabledTrack.hashCode()
        result = 31 * result + this.checkedDisabledThumb.hashCode()
        result = 31 * result + this.checkedDisabledTrack.hashCode()
        result = 31 * result + this.uncheckedEnabledThumb.hashCode()
        result = 31 * result + this.uncheckedEnabledTrack.hashCode()
        result = 31 * result + this.uncheckedDisabledThumb.hashCode()
        result = 31 * result + this.uncheckedDisabledTrack.hashCode()
        return result
    }
}
