package unnamed

/**
 * Define [RadioButton] size values.
 * @param iconSize the payload [RadioButton] size.
 */
data class RadioButtonSize internal constructor(
    val iconSize: Dp = 6.dp
) : SpacingValues2(
    top = iconSize
) {
    /**
     * Border and top spacing both equal iconSize, so changing one size changes both.
     */
    override fun getBorder(): Dp = iconSize
}
