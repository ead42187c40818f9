/*
 * Holds the network quality package's composable lambdas as shared instances, each created once by
 * composableLambdaInstance under a fixed key. NetworkQualityFragmentKt.lambda_2 wraps lambda_1 in
 * TractorTheme, and lambda_1 draws NetworkQualityScreen.content, so the themed screen comes from
 * lambda_2. NetworkQualityScreenKt.lambda_1 draws a single option row for the highest quality
 * level, passing true as its flag and an empty callback. Every lambda skips its body when the
 * changed flags and the composer allow it, and otherwise wraps its work in optional trace events.
 */
package com.garrotia.preferences.call_quality.network_quality

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.garrotia.design.compose.theme.TractorTheme
import unnamed.Strings

internal object ComposableSingletons {

    /**
     * Paired lambdas: lambda_2 is the themed entry point and lambda_1 is the content placed inside
     * the theme.
     */
    internal object NetworkQualityFragmentKt {
        /**
         * As a JvmField on an object, this is a static field, so each read returns the one
         * instance made at initialization.
         */
        @JvmField
        val lambda_1: Function2<Composer, Int, Unit> =
            composableLambdaInstance(2032572879, false) { composer: Composer, changed: Int ->
                if (changed and 3 != 2 || !composer.skipping) {
                    // The body runs unless the low two bits of changed equal 2 while the composer
                    // is skipping. For example, changed = 2 gives 2 and 3 = 2, so a skipping
                    // composer calls skipToGroupEnd instead. Tracing starts only when a trace is
                    // active.
                    if (isTraceInProgress())
                        traceEventStart(
                            2032572879,
                            changed,
                            -1,
                            "com.garrotia.preferences.call_quality.network_quality.ComposableSingletons\$NetworkQualityFragmentKt.lambda-1.<anonymous> (NetworkQualityFragment.kt:21)"
                        )
                    // Composes the screen content under this lambda's composer so its groups sit
                    // inside this lambda's group.
                    NetworkQualityScreen.content(composer, 6)
                    if (isTraceInProgress())
                        traceEventEnd()
                } else
                    composer.skipToGroupEnd()
            } as Function2<Composer, Int, Unit>

        /**
         * The key here differs from lambda_1's, so the two lambdas keep separate groups in the
         * composition.
         */
        @JvmField
        val lambda_2: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1155269457, false) { composer: Composer, changed: Int ->
                if (changed and 3 != 2 || !composer.skipping) {
                    if (isTraceInProgress())
                        traceEventStart(
                            -1155269457,
                            changed,
                            -1,
                            "com.garrotia.preferences.call_quality.network_quality.ComposableSingletons\$NetworkQualityFragmentKt.lambda-2.<anonymous> (NetworkQualityFragment.kt:20)"
                        )
                    // Hands lambda_1 to TractorTheme as its content, so the network quality screen
                    // is always drawn inside the theme from this entry point.
                    TractorTheme(null, lambda_1, composer, 48, 1)
                    // Checked again so the end event is emitted only under the same condition as
                    // the start event.
                    if (isTraceInProgress())
                        traceEventEnd()
                } else
                    composer.skipToGroupEnd()
            } as Function2<Composer, Int, Unit>
    }

    /**
     * Holds a single lambda that draws one fixed option row, with no state taken from a caller.
     */
    internal object NetworkQualityScreenKt {
        @JvmField
        val lambda_1: Function2<Composer, Int, Unit> =
            composableLambdaInstance(-1899912064, false) { composer: Composer, changed: Int ->
                if (changed and 3 != 2 || !composer.skipping) {
                    if (isTraceInProgress())
                        traceEventStart(
                            -1899912064,
                            changed,
                            -1,
                            "com.garrotia.preferences.call_quality.network_quality.ComposableSingletons\$NetworkQualityScreenKt.lambda-1.<anonymous> (NetworkQualityScreen.kt:92)"
                        )
                    // The label is resolved through stringResource at composition time, so it
                    // follows the current locale. The tag string "highest" and the true flag are
                    // fixed. The click-style callback is an empty lambda, so invoking it changes
                    // nothing.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            NetworkQualityScreen.qualityOption(
                                {},
                                true,
                                stringResource(Strings.networkQualityHighest),
                                "highest",
                                composer,
                                27702
                            )
                        })
                    // Ends the trace only after the Column and its single option have been
                    // emitted.
                    if (isTraceInProgress())
                        traceEventEnd()
                } else
                    composer.skipToGroupEnd()
            } as Function2<Composer, Int, Unit>
    }
}
