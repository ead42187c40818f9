/*
 * Fixed type-scale values for fifteen text styles. Each style has a font family, line height, font
 * size, letter spacing and weight. Families and weights come from FontTokens, line heights and
 * spacings pass through toDp, and sizes pass through toFontSize. All values are computed when the
 * object is first accessed.
 */
package unnamed

internal object TypographyTokens {
  /**
   * Body styles use the body family and weight, and line height runs 8 above the size at each
   * step: 24/16, 20/14, 16/12.
   */
  val bodyLargeFontFamily = FontTokens.bodyFontFamily
  val bodyLargeLineHeight = 24.0.toDp()
  val bodyLargeFontSize = 16.toFontSize()
  val bodyLargeLetterSpacing = 0.5.toDp()
  val bodyLargeFontWeight = FontTokens.bodyWeight
  val bodyMediumFontFamily = FontTokens.bodyFontFamily
  val bodyMediumLineHeight =  20.0.toDp()
  val bodyMediumFontSize = 14.toFontSize()
  val bodyMediumLetterSpacing = 0.2.toDp()
  val bodyMediumFontWeight = FontTokens.bodyWeight
  val bodySmallFontFamily = FontTokens.bodyFontFamily
  val bodySmallLineHeight = 16.0.toDp()
  val bodySmallFontSize = 12.toFontSize()
  val bodySmallLetterSpacing = 0.4.toDp()
  val bodySmallFontWeight = FontTokens.bodyWeight
  /**
   * Display, headline and titleLarge styles use the display family but still take bodyWeight.
   */
  val displayLargeFontFamily = FontTokens.displayFontFamily
  val displayLargeLineHeight = 64.0.toDp()
  val displayLargeFontSize = 57.toFontSize()
  /**
   * This is the only negative spacing; the minus applies to the toDp result, giving -0.2.
   */
  val displayLargeLetterSpacing = -(0.2.toDp())
  val displayLargeFontWeight = FontTokens.bodyWeight
  val displayMediumFontFamily = FontTokens.displayFontFamily
  val displayMediumLineHeight = 52.0.toDp()
  val displayMediumFontSize = 45.toFontSize()
  /**
   * Zero spacing holds for every display and headline style except displayLarge, and for
   * titleLarge.
   */
  val displayMediumLetterSpacing = 0.0.toDp()
  val displayMediumFontWeight = FontTokens.bodyWeight
  val displaySmallFontFamily = FontTokens.displayFontFamily
  val displaySmallLineHeight = 44.0.toDp()
  val displaySmallFontSize = 36.toFontSize()
  val displaySmallLetterSpacing = 0.0.toDp()
  val displaySmallFontWeight = FontTokens.bodyWeight
  val headlineLargeFontFamily = FontTokens.displayFontFamily
  /**
   * Headline line heights exceed the size by 8: 40/32, 36/28, 32/24.
   */
  val headlineLargeLineHeight = 40.0.toDp()
  val headlineLargeFontSize = 32.toFontSize()
  val headlineLargeLetterSpacing = 0.0.toDp()
  val headlineLargeFontWeight = FontTokens.bodyWeight
  val headlineMediumFontFamily = FontTokens.displayFontFamily
  val headlineMediumLineHeight = 36.0.toDp()
  val headlineMediumFontSize = 28.toFontSize()
  val headlineMediumLetterSpacing = 0.0.toDp()
  val headlineMediumFontWeight = FontTokens.bodyWeight
  val headlineSmallFontFamily = FontTokens.displayFontFamily
  val headlineSmallLineHeight = 32.0.toDp()
  val headlineSmallFontSize = 24.toFontSize()
  val headlineSmallLetterSpacing = 0.0.toDp()
  val headlineSmallFontWeight = FontTokens.bodyWeight
  /**
   * titleSmall, titleMedium and every label style use the body family with labelWeight.
   */
  val titleSmallFontFamily = FontTokens.bodyFontFamily
  val titleSmallLineHeight = 20.0.toDp()
  val titleSmallFontSize = 14.toFontSize()
  val titleSmallLetterSpacing = 0.1.toDp()
  val titleSmallFontWeight = FontTokens.labelWeight
  val labelMediumFontFamily = FontTokens.bodyFontFamily
  val labelMediumLineHeight = 16.0.toDp()
  val labelMediumFontSize = 12.toFontSize()
  val labelMediumLetterSpacing = 0.5.toDp()
  val labelMediumFontWeight = FontTokens.labelWeight
  val labelSmallFontFamily = FontTokens.bodyFontFamily
  val labelSmallLineHeight = 16.0.toDp()
  /**
   * labelSmall is the smallest size at 11, yet it keeps labelMedium's 16 line height, a gap of 5
   * against 4 there.
   */
  val labelSmallFontSize = 11.toFontSize()
  val labelSmallLetterSpacing = 0.5.toDp()
  val labelSmallFontWeight = FontTokens.labelWeight
  val titleLargeFontFamily = FontTokens.displayFontFamily
  val titleLargeLineHeight = 28.0.toDp() 
  val titleLargeFontSize = 22.toFontSize()
  val titleLargeLetterSpacing = 0.0.toDp()
  val titleLargeFontWeight = FontTokens.bodyWeight
  val titleMediumFontFamily = FontTokens.bodyFontFamily
  val titleMediumLineHeight = 24.0.toDp()
  val titleMediumFontSize = 16.toFontSize()
  val titleMediumLetterSpacing = 0.2.toDp()
  val titleMediumFontWeight = FontTokens.labelWeight
  val labelLargeFontFamily = FontTokens.bodyFontFamily
  val labelLargeLineHeight = 20.0.toDp()
  val labelLargeFontSize = 14.toFontSize()
  val labelLargeLetterSpacing = 0.1.toDp()
  val labelLargeFontWeight = FontTokens.labelWeight
}
