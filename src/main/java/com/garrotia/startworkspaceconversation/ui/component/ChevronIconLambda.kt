/*
 * Composable body that draws the chevron icon with the test tag multiple-lines-chevron.
 * CurrentLineSingletons wraps this object once with composableLambdaInstance under key -311418783,
 * the same key its trace event uses, so every call shares one instance. When the changed flags
 * show nothing new and the composer is skipping, it skips instead of drawing.
 */
package com.garrotia.startworkspaceconversation.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.garrotia.design.compose.atom.icon.IconKt
import unnamed.IconResources
import unnamed.PainterResources

/**
 * Chevron icon content used by CurrentLine.
 */
@Suppress("ktlint:standard:function-naming")
internal object ChevronIconLambda : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // The icon is skipped only when the low two bits of changed equal 0x2 and
        // composer.skipping is true.
        if (changed and 0x3 != 0x2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -311418783,
                    changed,
                    -1,
                    "com.garrotia.startworkspaceconversation.ui.component.ComposableSingletons\$CurrentLineKt.lambda-1.<anonymous> (CurrentLine.kt:80)"
                )
            }
            // Tests can find the icon by this tag, so renaming the tag changes what such lookups
            // match.
            val modifier = Modifier.testTag("multiple-lines-chevron")
            IconKt.Icon(
                PainterResources.painterResource(
                    IconResources.chevron,
                    composer,
                    0
                ),
                modifier,
                null,
                0.0f,
                false,
                null,
                composer,
                0x30,
                0x3c
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
