/*
 * Holds the call quality package's composable lambdas as shared instances. Each one is built once
 * by composableLambdaInstance under a fixed integer key and then reused. Every lambda follows one
 * pattern: it skips its body when the changed flags and the composer allow it, and otherwise
 * brackets its work with optional trace events. CallQualityFragmentKt.lambda_2 runs TractorTheme
 * with CallQualityFragmentKt.lambda_1 as content, and lambda_1 draws CallQualityScreen.content.
 * CallQualityScreenKt.lambda_1 draws one quality section and a bitrate caption, using fixed
 * arguments and empty callbacks.
 */
package com.garrotia.preferences.call_quality

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garrotia.design.compose.theme.TractorTheme
import unnamed.Strings

internal object ComposableSingletons {

    /**
     * The two lambdas here work as a pair: lambda_2 is the themed entry point and lambda_1 is the
     * content it hands to TractorTheme.
     */
    internal object CallQualityFragmentKt {
        /**
         * JvmField exposes the value as a plain static field, so every caller reads the same
         * instance without a getter.
         */
        @JvmField
        val lambda_1: Function2<Composer, Int, Unit> =
            composableLambdaInstance(642927583, false) { composer: Composer, changed: Int ->
                if (changed and 3 != 2 || !composer.skipping) {
                    // This branch runs when the low two bits of changed are not 2 or the composer
                    // is not skipping. For example, changed = 6 gives 6 and 3 = 2, so a skipping
                    // composer jumps to skipToGroupEnd, while changed = 3 gives 3 and always runs.
                    // The trace key matches the key given to composableLambdaInstance.
                    if (isTraceInProgress())
                        traceEventStart(
                            642927583,
                            changed,
                            -1,
                            "com.garrotia.preferences.call_quality.ComposableSingletons\$CallQualityFragmentKt.lambda-1.<anonymous> (CallQualityFragment.kt:23)"
                        )
                    // Draws the screen content with this lambda's composer, so its groups nest
                    // inside this lambda's group.
                    CallQualityScreen.content(composer, 6)
                    // Ends the trace under the same check that started it, so start and end calls
                    // stay paired.
                    if (isTraceInProgress())
                        traceEventEnd()
                } else
                    composer.skipToGroupEnd()
            } as Function2<Composer, Int, Unit>

        @JvmField
        val lambda_2: Function2<Composer, Int, Unit> =
            composableLambdaInstance(1971132095, false) { composer: Composer, changed: Int ->
                if (changed and 3 != 2 || !composer.skipping) {
                    if (isTraceInProgress())
                        traceEventStart(
                            1971132095,
                            changed,
                            -1,
                            "com.garrotia.preferences.call_quality.ComposableSingletons\$CallQualityFragmentKt.lambda-2.<anonymous> (CallQualityFragment.kt:22)"
                        )
                    // Passes lambda_1 as the theme's content, so the screen content is composed
                    // inside TractorTheme whenever this lambda runs.
                    TractorTheme(null, lambda_1, composer, 48, 1)
                    if (isTraceInProgress())
                        traceEventEnd()
                } else
                    composer.skipToGroupEnd()
            } as Function2<Composer, Int, Unit>
    }

    /**
     * Holds a single lambda that draws one quality section and the bitrate caption with fixed
     * inputs and no caller state.
     */
    internal object CallQualityScreenKt {
        @JvmField
        val lambda_1: Function2<Composer, Int, Unit> =
            composableLambdaInstance(1730437429, false) { composer: Composer, changed: Int ->
                if (changed and 3 != 2 || !composer.skipping) {
                    if (isTraceInProgress())
                        traceEventStart(
                            1730437429,
                            changed,
                            -1,
                            "com.garrotia.preferences.call_quality.ComposableSingletons\$CallQualityScreenKt.lambda-1.<anonymous> (CallQualityScreen.kt:132)"
                        )
                    // Stacks the section above the caption, aligned to top and start. The section
                    // gets the highest-quality and title string resources plus three plain tag
                    // strings. Both callbacks are empty lambdas, so invoking them has no effect.
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                        content = {
                            CallQualityScreen.qualitySection(
                                Strings.networkQualityHighest,
                                Strings.networkQualityTitle,
                                "networkQualityItem",
                                "networkQualityText",
                                "networkQualitySelectedText",
                                {},
                                composer,
                                1797504
                            )
                            CallQualityScreen.bitrateCaption({}, composer, 54)
                        })
                    // Closes the trace section only after both Column children have been emitted.
                    if (isTraceInProgress())
                        traceEventEnd()
                } else
                    composer.skipToGroupEnd()
            } as Function2<Composer, Int, Unit>
    }
}
