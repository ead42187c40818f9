/*
 * Holds fifteen TextStyle values, each a copy of DefaultTextStyle with font family, weight, size,
 * line height and letter spacing replaced from one group of TypographyTokens, while every other
 * field keeps DefaultTextStyle's value. Each token group feeds exactly one property, and the group
 * is named by the token prefix, not by the property name, so read the prefix to know which
 * typography a style carries. All are vals on an object, so they are built once, on first access
 * to the object, and then shared.
 */
package unnamed

internal object InputChipTextStyles {
    /**
     * Reads all five values from the bodyLarge token group.
     */
    val labelSmall: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.bodyLargeFontFamily,
        fontWeight = TypographyTokens.bodyLargeFontWeight,
        fontSize = TypographyTokens.bodyLargeFontSize,
        lineHeight = TypographyTokens.bodyLargeLineHeight,
        letterSpacing = TypographyTokens.bodyLargeLetterSpacing,
    )
    /**
     * Reads all five values from the bodyMedium token group.
     */
    val labelMedium: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.bodyMediumFontFamily,
        fontWeight = TypographyTokens.bodyMediumFontWeight,
        fontSize = TypographyTokens.bodyMediumFontSize,
        lineHeight = TypographyTokens.bodyMediumLineHeight,
        letterSpacing = TypographyTokens.bodyMediumLetterSpacing,
    )
    /**
     * Reads all five values from the bodySmall token group.
     */
    val labelLarge: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.bodySmallFontFamily,
        fontWeight = TypographyTokens.bodySmallFontWeight,
        fontSize = TypographyTokens.bodySmallFontSize,
        lineHeight = TypographyTokens.bodySmallLineHeight,
        letterSpacing = TypographyTokens.bodySmallLetterSpacing,
    )
    /**
     * Reads all five values from the displayLarge token group.
     */
    val bodySmall: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.displayLargeFontFamily,
        fontWeight = TypographyTokens.displayLargeFontWeight,
        fontSize = TypographyTokens.displayLargeFontSize,
        lineHeight = TypographyTokens.displayLargeLineHeight,
        letterSpacing = TypographyTokens.displayLargeLetterSpacing,
    )
    /**
     * Reads all five values from the displayMedium token group.
     */
    val bodyMedium: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.displayMediumFontFamily,
        fontWeight = TypographyTokens.displayMediumFontWeight,
        fontSize = TypographyTokens.displayMediumFontSize,
        lineHeight = TypographyTokens.displayMediumLineHeight,
        letterSpacing = TypographyTokens.displayMediumLetterSpacing,
    )
    /**
     * Reads all five values from the displaySmall token group.
     */
    val bodyLarge: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.displaySmallFontFamily,
        fontWeight = TypographyTokens.displaySmallFontWeight,
        fontSize = TypographyTokens.displaySmallFontSize,
        lineHeight = TypographyTokens.displaySmallLineHeight,
        letterSpacing = TypographyTokens.displaySmallLetterSpacing,
    )
    /**
     * Reads all five values from the headlineLarge token group.
     */
    val titleSmall: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.headlineLargeFontFamily,
        fontWeight = TypographyTokens.headlineLargeFontWeight,
        fontSize = TypographyTokens.headlineLargeFontSize,
        lineHeight = TypographyTokens.headlineLargeLineHeight,
        letterSpacing = TypographyTokens.headlineLargeLetterSpacing,
    )
    /**
     * Reads all five values from the headlineMedium token group.
     */
    val titleMedium: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.headlineMediumFontFamily,
        fontWeight = TypographyTokens.headlineMediumFontWeight,
        fontSize = TypographyTokens.headlineMediumFontSize,
        lineHeight = TypographyTokens.headlineMediumLineHeight,
        letterSpacing = TypographyTokens.headlineMediumLetterSpacing,
    )
    /**
     * Reads all five values from the headlineSmall token group.
     */
    val titleLarge: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.headlineSmallFontFamily,
        fontWeight = TypographyTokens.headlineSmallFontWeight,
        fontSize = TypographyTokens.headlineSmallFontSize,
        lineHeight = TypographyTokens.headlineSmallLineHeight,
        letterSpacing = TypographyTokens.headlineSmallLetterSpacing,
    )
    /**
     * Reads all five values from the titleSmall token group.
     */
    val headlineSmall: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.titleSmallFontFamily,
        fontWeight = TypographyTokens.titleSmallFontWeight,
        fontSize = TypographyTokens.titleSmallFontSize,
        lineHeight = TypographyTokens.titleSmallLineHeight,
        letterSpacing = TypographyTokens.titleSmallLetterSpacing,
    )
    /**
     * Reads all five values from the labelMedium token group.
     */
    val headlineMedium: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.labelMediumFontFamily,
        fontWeight = TypographyTokens.labelMediumFontWeight,
        fontSize = TypographyTokens.labelMediumFontSize,
        lineHeight = TypographyTokens.labelMediumLineHeight,
        letterSpacing = TypographyTokens.labelMediumLetterSpacing,
    )
    /**
     * Reads all five values from the labelSmall token group.
     */
    val headlineLarge: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.labelSmallFontFamily,
        fontWeight = TypographyTokens.labelSmallFontWeight,
        fontSize = TypographyTokens.labelSmallFontSize,
        lineHeight = TypographyTokens.labelSmallLineHeight,
        letterSpacing = TypographyTokens.labelSmallLetterSpacing,
    )
    /**
     * Reads all five values from the titleLarge token group.
     */
    val displaySmall: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.titleLargeFontFamily,
        fontWeight = TypographyTokens.titleLargeFontWeight,
        fontSize = TypographyTokens.titleLargeFontSize,
        lineHeight = TypographyTokens.titleLargeLineHeight,
        letterSpacing = TypographyTokens.titleLargeLetterSpacing,
    )
    /**
     * Reads all five values from the titleMedium token group.
     */
    val displayMedium: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.titleMediumFontFamily,
        fontWeight = TypographyTokens.titleMediumFontWeight,
        fontSize = TypographyTokens.titleMediumFontSize,
        lineHeight = TypographyTokens.titleMediumLineHeight,
        letterSpacing = TypographyTokens.titleMediumLetterSpacing,
    )
    /**
     * Reads all five values from the labelLarge token group.
     */
    val displayLarge: TextStyle = DefaultTextStyle.copy(
        fontFamily = TypographyTokens.labelLargeFontFamily,
        fontWeight = TypographyTokens.labelLargeFontWeight,
        fontSize = TypographyTokens.labelLargeFontSize,
        lineHeight = TypographyTokens.labelLargeLineHeight,
        letterSpacing = TypographyTokens.labelLargeLetterSpacing,
    )
}
