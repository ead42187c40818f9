package unnamed

import androidx.compose.runtime.Composable

/**
 * Each size preset pairs a theme avatar size with its matching text style; every preset uses the
 * same avatar shape.
 */
class AvatarStyleBuilder {

    @Composable
    fun createLarge(): AvatarStyle {
        val dimens = TractorTheme.getDimens()
        val typography = TractorTheme.getTypography()
        val shapes = TractorTheme.getShapes()

        return AvatarStyle(
            size = dimens.avatarSizes().largeSize(),
            textStyle = typography.largeAvatarText(),
            shape = shapes.avatarShape(),
        )
    }

    @Composable
    fun createMedium(): AvatarStyle {
        val dimens = TractorTheme.getDimens()
        val typography = TractorTheme.getTypography()
        val shapes = TractorTheme.getShapes()

        return AvatarStyle(
            size = dimens.avatarSizes().mediumSize(),
            textStyle = typography.mediumAvatarText(),
            shape = shapes.avatarShape(),
        )
    }

    @Composable
    fun createMediumLarge(): AvatarStyle {
        val dimens = TractorTheme.getDimens()
        val typography = TractorTheme.getTypography()
        val shapes = TractorTheme.getShapes()

        return AvatarStyle(
            size = dimens.avatarSizes().mediumLargeSize(),
            textStyle = typography.mediumLargeAvatarText(),
            shape = shapes.avatarShape(),
        )
    }

    @Composable
    fun createDefault(textStyle: TypographyStyle = TractorTheme.getTypography().defaultAvatarText()): AvatarStyle {
        val dimens = TractorTheme.getDimens()
        val shapes = TractorTheme.getShapes()

        return AvatarStyle(
            size = dimens.avatarSizes().defaultSize(),
            textStyle = textStyle,
            shape = shapes.avatarShape(),
        )
    }
}
