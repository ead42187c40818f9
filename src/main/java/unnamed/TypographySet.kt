/*
 * Defines a text scale as twenty-one constructor styles, grouped by size step, plus many read-only
 * names that point back to them. Any single style can be overridden by argument or through copy().
 * Every alias getter reads its backing constructor property on each access, so an override shows
 * under all names that share it. Data-class equality and hashing cover only the constructor
 * styles, never the aliases.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Each default pairs a DelayConstants step, shared by all styles in the same size group, with a
 * font weight. Only bodyRegularItalicS passes a third argument to createTextStyle.
 */
data class TypographySet(
    val headingBoldL: TextStyle = createTextStyle(DelayConstants.longestDelay, FontWeight.Bold),
    val headingMediumL: TextStyle = createTextStyle(DelayConstants.longestDelay, FontWeight.Medium),
    val headingLightL: TextStyle = createTextStyle(DelayConstants.longestDelay, FontWeight.Light),

    val headingBoldM: TextStyle = createTextStyle(DelayConstants.longDelay, FontWeight.Bold),
    val headingMediumM: TextStyle = createTextStyle(DelayConstants.longDelay, FontWeight.Medium),
    val headingLightM: TextStyle = createTextStyle(DelayConstants.longDelay, FontWeight.Light),

    val headingBoldS: TextStyle = createTextStyle(DelayConstants.mediumDelay, FontWeight.Bold),
    val headingMediumS: TextStyle = createTextStyle(DelayConstants.mediumDelay, FontWeight.Medium),
    val headingRegularS: TextStyle = createTextStyle(DelayConstants.mediumDelay, FontWeight.Normal),

    val bodyRegularM: TextStyle = createTextStyle(DelayConstants.shortMediumDelay, FontWeight.Normal),
    val bodyMediumM: TextStyle = createTextStyle(DelayConstants.shortMediumDelay, FontWeight.Medium),
    val bodyBoldM: TextStyle = createTextStyle(DelayConstants.shortMediumDelay, FontWeight.SemiBold),

    val bodyRegularS: TextStyle = createTextStyle(DelayConstants.shortDelay, FontWeight.Normal),
    val bodyRegularItalicS: TextStyle =
        createTextStyle(
            DelayConstants.shortDelay,
            FontWeight.Normal,
            FontStyle.Italic
        ),
    val bodyMediumS: TextStyle = createTextStyle(DelayConstants.shortDelay, FontWeight.Medium),
    val bodyBoldS: TextStyle = createTextStyle(DelayConstants.shortDelay, FontWeight.SemiBold),

    val supportingMediumS: TextStyle = createTextStyle(DelayConstants.shorterDelay, FontWeight.Medium),
    val supportingRegularS: TextStyle = createTextStyle(DelayConstants.shorterDelay, FontWeight.Normal),
    val supportingBoldS: TextStyle = createTextStyle(DelayConstants.shorterDelay, FontWeight.SemiBold),

    val supportingMediumXS: TextStyle = createTextStyle(DelayConstants.shortestDelay, FontWeight.Medium),
    val supportingRegularXS: TextStyle = createTextStyle(DelayConstants.shortestDelay, FontWeight.Normal)
) {
    // Unlike the getters below, this is stored once at construction; copy() runs the constructor
    // again, so it follows the new bodyRegularS, and it is left out of equals, hashCode and
    // toString.
    val bodyRegularSAlias: TextStyle = bodyRegularS

    // Names under which the design components ask for styles of the scale.
    val titleLMedium: TextStyle get() = headingMediumM
    // Several names share one style; for example body, text, textStyle, inputText, listItem,
    // itemValue, primary and bodyLarge all return bodyRegularM, so overriding bodyRegularM
    // restyles every one of them.
    val bodyMMedium: TextStyle get() = bodyMediumM
    val body: TextStyle get() = bodyRegularM
    val bodyMedium: TextStyle get() = bodyMediumM
    val bodySmall: TextStyle get() = bodyRegularS
    val caption: TextStyle get() = supportingRegularS
    val title: TextStyle get() = headingMediumS
    // Both headline and heading resolve to headingBoldM, the M heading with Bold weight.
    val headline: TextStyle get() = headingBoldM
    val label: TextStyle get() = bodyMediumS
    val labelSmall: TextStyle get() = supportingMediumS
    val button: TextStyle get() = bodyMediumM
    val buttonLabel: TextStyle get() = bodyMediumM
    val primary: TextStyle get() = bodyRegularM
    val secondary: TextStyle get() = bodyRegularS
    val headlineMedium: TextStyle get() = headingMediumM
    // Reads from the body M group, so titleSmall renders the same as button, buttonLabel, action,
    // itemTitle, bodyMedium and bodyMMedium.
    val titleSmall: TextStyle get() = bodyMediumM
    val text: TextStyle get() = bodyRegularM
    val textStyle: TextStyle get() = bodyRegularM
    val inputText: TextStyle get() = bodyRegularM
    val listItem: TextStyle get() = bodyRegularM
    val itemValue: TextStyle get() = bodyRegularM
    // The scale has no L body group, so bodyLarge falls back to the M regular body style.
    val bodyLarge: TextStyle get() = bodyRegularM
    val itemTitle: TextStyle get() = bodyMediumM
    val action: TextStyle get() = bodyMediumM
    // bodyBold and bodyStrong both return bodyBoldM, whose default weight is FontWeight.SemiBold
    // rather than Bold.
    val bodyBold: TextStyle get() = bodyBoldM
    val bodyStrong: TextStyle get() = bodyBoldM
    val description: TextStyle get() = bodyRegularS
    val subtitle: TextStyle get() = bodyRegularS
    // link, label and labelStyle all resolve to bodyMediumS, so they look alike unless that one
    // style is overridden.
    val link: TextStyle get() = bodyMediumS
    val labelStyle: TextStyle get() = bodyMediumS
    val captionStyle: TextStyle get() = supportingRegularS
    val footnote: TextStyle get() = supportingRegularS
    val heading: TextStyle get() = headingBoldM
    val subheading: TextStyle get() = headingMediumS

    // Exposed as a function rather than a property, it returns bodyBoldS, the S body style with
    // SemiBold weight, not a member of the heading groups.
    fun header(): TextStyle = bodyBoldS

    // Prints the twenty-one constructor styles in declaration order under the TractorTypography
    // label; the alias getters and bodyRegularSAlias are omitted since each only repeats one of
    // them.
    override fun toString(): String {
        return "TractorTypography(headingBoldL=$headingBoldL, headingMediumL=$headingMediumL, headingLightL=$headingLightL" +
                ", headingBoldM=$headingBoldM, headingMediumM=$headingMediumM, headingLightM=$headingLightM" +
                ", headingBoldS=$headingBoldS, headingMediumS=$headingMediumS, headingRegularS=$headingRegularS" +
                ", bodyRegularM=$bodyRegularM, bodyMediumM=$bodyMediumM, bodyBoldM=$bodyBoldM" +
                ", bodyRegularS=$bodyRegularS, bodyRegularItalicS=$bodyRegularItalicS, bodyMediumS=$bodyMediumS, bodyBoldS=$bodyBoldS" +
                ", supportingMediumS=$supportingMediumS, supportingRegularS=$supportingRegularS, supportingBoldS=$supportingBoldS" +
                ", supportingMediumXS=$supportingMediumXS, supportingRegularXS=$supportingRegularXS" +
                ")"
    }
}
