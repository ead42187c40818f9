/*
 * Immutable radio button style that pairs colors with dimens; primary builds one from theme
 * colors.
 */
package unnamed

@Immutable
data class RadioButtonStyle(
    override val colors: Colors,
    override val dimens: Dimens) :
    ButtonStyle {

    companion object {
        @Stable
        @Composable
        fun primary(dimens: Dimens = TractorTheme.dimens.mediumRadioStyle): RadioButtonStyle {
            return RadioButtonStyle(
                colors = TractorTheme.colors.toColors(),
                dimens = dimens)
        }
    }
}
