/*
 * Two composable overloads build an IndicationProvider2 through RippleFactory.create; the
 * three-argument form fixes perParameterIndication to false.
 */
package unnamed

import androidx.compose.runtime.Composable

@Composable
public fun rippleIndication(
    bounded: Boolean = true,
    radius: Dp = Dp.UNSPECIFIED,
    color: Long = ColorUtils.UNSPECIFIED
): IndicationProvider2 = rippleIndication(bounded, radius, color, perParameterIndication = false)

/**
 * The UNSPECIFIED radius and color defaults are passed to the factory unchanged.
 */
@Composable
public fun rippleIndication(
    bounded: Boolean = true,
    radius: Dp = Dp.UNSPECIFIED,
    color: Long = ColorUtils.UNSPECIFIED,
    perParameterIndication: Boolean = false
): IndicationProvider2 = RippleFactory.create(bounded, radius, color, perParameterIndication)
