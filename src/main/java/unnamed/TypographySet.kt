package unnamed

import androidx.compose.ui.text.font.m
import androidx.compose.ui.text.font.p

/**
 * Each default pairs a DelayConstants step, shared by all styles in the same size group, with a
 * p.d value. Only bodyRegularItalicS passes a third argument to createTextStyle.
 */
data class TypographySet(
    val headingBoldL: TextStyle = createTextStyle(DelayConstants.longestDelay, p.d.a()),
    val headingMediumL: TextStyle = createTextStyle(DelayConstants.longestDelay, p.d.c()),
    val headingLightL: TextStyle = createTextStyle(DelayConstants.longestDelay, p.d.b()),

    val headingBoldM: TextStyle = createTextStyle(DelayConstants.longDelay, p.d.a()),
    val headingMediumM: TextStyle = createTextStyle(DelayConstants.longDelay, p.d.c()),
    val headingLightM: TextStyle = createTextStyle(DelayConstants.longDelay, p.d.b()),

    val headingBoldS: TextStyle = createTextStyle(DelayConstants.mediumDelay, p.d.a()),
    val headingMediumS: TextStyle = createTextStyle(DelayConstants.mediumDelay, p.d.c()),
    val headingRegularS: TextStyle = createTextStyle(DelayConstants.mediumDelay, p.d.d()),

    val bodyRegularM: TextStyle = createTextStyle(DelayConstants.shortMediumDelay, p.d.d()),
    val bodyMediumM: TextStyle = createTextStyle(DelayConstants.shortMediumDelay, p.d.c()),
    val bodyBoldM: TextStyle = createTextStyle(DelayConstants.shortMediumDelay, p.d.e()),

    val bodyRegularS: TextStyle = createTextStyle(DelayConstants.shortDelay, p.d.d()),
    val bodyRegularItalicS: TextStyle =
        createTextStyle(
            DelayConstants.shortDelay,
            p.d.d(),
            m.c(m.b.a())
        ),
    val bodyMediumS: TextStyle = createTextStyle(DelayConstants.shortDelay, p.d.c()),
    val bodyBoldS: TextStyle = createTextStyle(DelayConstants.shortDelay, p.d.e()),

    val supportingMediumS: TextStyle = createTextStyle(DelayConstants.shorterDelay, p.d.c()),
    val supportingRegularS: TextStyle = createTextStyle(DelayConstants.shorterDelay, p.d.d()),
    val supportingBoldS: TextStyle = createTextStyle(DelayConstants.shorterDelay, p.d.e()),

    val supportingMediumXS: TextStyle = createTextStyle(DelayConstants.shortestDelay, p.d.c()),
    val supportingRegularXS: TextStyle = createTextStyle(DelayConstants.shortestDelay, p.d.d())
) {
    // This is a body property, so equals, hashCode, copy and the componentN functions ignore it.
    // It is reassigned whenever the constructor runs, so copy(bodyRegularS = x) also gives an
    // alias of x.
    val bodyRegularSAlias: TextStyle = bodyRegularS

    // Replaces the generated data class string. It lists the constructor properties in declaration
    // order and leaves out bodyRegularSAlias, so any new constructor property must be added here
    // by hand.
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
