/*
 * Builds TextFieldDimens for three sizes by picking values from the theme's button sizes and
 * spacing scale. Each smaller size takes the next step down on both scales, while the indicator
 * width is the same border width in all three.
 */
package unnamed

/** Text field measures by size, from the theme's button heights and spacing scale. */
object DimensDefaults {
    /**
     * Medium is the default, so changing medium changes every field built through default.
     */
    fun default(dimens: DetailsSource): TextFieldDimens = medium(dimens)

    /**
     * The field is fab-sized and its action medium-sized; footer padding stays xxs, as in medium.
     */
    fun large(dimens: DetailsSource): TextFieldDimens = TextFieldDimens(
        size = dimens.buttonSizes.fab,
        action = dimens.buttonSizes.medium,
        padding = dimens.spacing.s,
        footerPadding = dimens.spacing.xxs,
        indicatorWidth = dimens.border.width,
        leadingPadding = dimens.spacing.s,
        leadingSpacing = dimens.spacing.xs,
    )

    fun medium(dimens: DetailsSource): TextFieldDimens = TextFieldDimens(
        size = dimens.buttonSizes.medium,
        action = dimens.buttonSizes.smallMedium,
        padding = dimens.spacing.xs,
        footerPadding = dimens.spacing.xxs,
        indicatorWidth = dimens.border.width,
        leadingPadding = dimens.spacing.xs,
        leadingSpacing = dimens.spacing.xxs,
    )

    /**
     * Every measure drops one step from medium, footer padding from xxs to xxxs, except the
     * indicator width.
     */
    fun small(dimens: DetailsSource): TextFieldDimens = TextFieldDimens(
        size = dimens.buttonSizes.smallMedium,
        action = dimens.buttonSizes.small,
        padding = dimens.spacing.xxs,
        footerPadding = dimens.spacing.xxxs,
        indicatorWidth = dimens.border.width,
        leadingPadding = dimens.spacing.xxs,
        leadingSpacing = dimens.spacing.xxxs,
    )
}
