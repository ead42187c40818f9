/*
 * Defines two composable lambdas, each kept as an object field so it is built once.
 * startConversationFab draws a filled button tagged for tests, and filledButtonContent supplies
 * the icon drawn inside that button. The button's click handler is remembered in the composer and
 * rebuilt only when the navigator instance changes or nothing has been stored yet. Both bodies
 * emit trace start and end calls only while tracing is active, and they skip their group when
 * shouldExecute returns false.
 */
package com.garrotia.home.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import cafe.adriel.voyager.navigator.NavigatorKt
import com.garrotia.startconversation.ui.StartWorkspaceConversationScreen
import unnamed.ButtonKt
import unnamed.ButtonTheme
import unnamed.ComposableLambdas
import unnamed.ComposeTrace
import unnamed.Composer
import unnamed.DrawableRes
import unnamed.IconComposable
import unnamed.IconDefaults
import unnamed.MultiSelectionTopBarScope
import unnamed.PainterResources

object `ComposableSingletons$HomeScreenKt` {
    val filledButtonContent: MultiSelectionTopBarScope.(Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        -46475420,
        false,
        fun MultiSelectionTopBarScope.(composer: Composer, changed: Int) {
            // This receiver-scoped lambda tests bits 0x11 instead of 3. With changed = 16 the
            // masked value is 16, so the group may be skipped; with changed = 17 it is 17, so the
            // icon is drawn.
            if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart(
                        -46475420,
                        changed,
                        -1,
                        "com.garrotia.home.ui.ComposableSingletons\$HomeScreenKt.lambda\$-46475420.<anonymous> (HomeScreen.kt:276)",
                    )
                }
                IconComposable.Icon(
                    PainterResources.painterResource(DrawableRes.startConversationIcon, composer, 0),
                    null,
                    IconDefaults.default,
                    0.0f,
                    false,
                    null,
                    composer,
                    0,
                    58,
                )
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                return
            }
            composer.skipToGroupEnd()
        },
    )

    @Suppress("UNCHECKED_CAST")
    val startConversationFab: (Composer, Int) -> Unit = ComposableLambdas.composableLambdaInstance(
        -1701111565,
        false,
        fun(composer: Composer, changed: Int) {
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventStart(
                        -1701111565,
                        changed,
                        -1,
                        "com.garrotia.home.ui.ComposableSingletons\$HomeScreenKt.lambda\$-1701111565.<anonymous> (HomeScreen.kt:270)",
                    )
                }
                val navigator = NavigatorKt.e(NavigatorKt.f(), composer, 0)
                // UI tests can locate the button through this tag.
                val modifier = Modifier.testTag("start-a-conversation-fab")
                val buttonTheme = ButtonTheme.current(composer, 6)
                // changedInstance compares the navigator with the instance seen in the previous
                // composition, so a different navigator forces a new click lambda.
                val navigatorChanged = composer.changedInstance(navigator)
                var onClick: Any? = composer.rememberedValue()
                // Composer.Empty marks a slot where nothing has been remembered yet, so the first
                // composition always builds the handler.
                if (navigatorChanged || onClick === Composer.Empty) {
                    // Opens the conversation screen on the navigator two levels above this one
                    onClick = fun() {
                        navigator.m()?.m()?.o(StartWorkspaceConversationScreen())
                    }
                    // Storing the handler lets later recompositions read back the same lambda
                    // instance instead of allocating a new one.
                    composer.updateRememberedValue(onClick)
                }
                // The cast is needed because rememberedValue returns Any?. filledButtonContent is
                // handed to the button as its content, so the icon above is drawn inside it.
                ButtonKt.FilledButton(
                    modifier,
                    buttonTheme,
                    false,
                    onClick as () -> Unit,
                    null,
                    null,
                    filledButtonContent,
                    composer,
                    1572870,
                    52,
                )
                if (ComposeTrace.isTraceInProgress()) {
                    ComposeTrace.traceEventEnd()
                }
                return
            }
            composer.skipToGroupEnd()
        },
    )
}
