/*
 * Builds five composable lambdas for the sound and appearance settings screen: two section
 * headings, an item title, a description in a secondary colour, and an icon. Each lambda is
 * created once by ComposableLambdas.composableLambdaInstance with a fixed integer key, and that
 * one instance is reused on every recomposition. Every body runs in the same order. It decides
 * from the changed flags whether to run, opens a trace event only while tracing is active, and
 * emits one tagged text or icon call before closing the trace. If it does not run, it skips to the
 * end of its group.
 */
package com.garrotia.preferences.sound.appearance

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.ColumnLayoutScope
import unnamed.ComposableLambdas
import unnamed.ComposeTracing
import unnamed.Composer
import unnamed.DrawableIds
import unnamed.IconComposable
import unnamed.MultiSelectionTopBarScope
import unnamed.PainterResources
import unnamed.PlainText
import unnamed.ResourceIds2
import unnamed.StringResolver2
import unnamed.TractorTheme

// Single shared instances of the screen's list item lambdas; each one skips its content when nothing changed.
public object ComposableSingletonsSoundAppearanceScreenKt {

    /**
     * The body ignores its scope and takes the composer and a changed bit set. shouldExecute
     * receives two values: whether changed masked with 0x11 differs from 16, and the lowest bit of
     * changed. For changed = 16 the mask gives 16, so the first value is false. For changed = 17
     * the mask gives 17, so it is true. The key 245748930 is also passed to traceEventStart as the
     * event id.
     */
    public val soundTitleItem: Function3<ColumnLayoutScope, Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        245748930,
        false,
        { _: ColumnLayoutScope, it: Composer, changed: Int ->
            if (it.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                // Tracing is checked again before the end call, so an event is opened and closed
                // only while a trace is running. Together the two calls bracket exactly the one
                // text call.
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventStart(
                        245748930,
                        changed,
                        -1,
                        "com.garrotia.preferences.sound.appearance.ComposableSingletons\$SoundAppearanceScreenKt.lambda\$245748930.<anonymous> (SoundAppearanceScreen.kt:91)"
                    )
                }
                // The text is the soundTitle string resource, resolved through the composer and
                // styled with the theme's sectionTitle typography. The testTag lets UI tests find
                // this node by the name soundTitle.
                PlainText(
                    StringResolver2.stringResource(ResourceIds2.soundTitle, it, 0),
                    Modifier.testTag("soundTitle"),
                    0L, null, null, 0, false, 0, 0, null,
                    TractorTheme.typography(it, TractorTheme.stable).sectionTitle,
                    it, 48, 0, 1020
                )
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventEnd()
                }
            } else {
                // When shouldExecute returns false, skipToGroupEnd moves the composer past this
                // lambda's group, so the output from the previous composition is kept.
                it.skipToGroupEnd()
            }
            Unit
        }
    ) as Function3<ColumnLayoutScope, Composer, Int, Unit>

    /**
     * This lambda uses the same skip test and trace bracketing as soundTitleItem. Its key,
     * 1551383435, is reused as the trace event id.
     */
    public val titleItem: Function3<ColumnLayoutScope, Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        1551383435,
        false,
        { _: ColumnLayoutScope, it: Composer, changed: Int ->
            if (it.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventStart(
                        1551383435,
                        changed,
                        -1,
                        "com.garrotia.preferences.sound.appearance.ComposableSingletons\$SoundAppearanceScreenKt.lambda\$1551383435.<anonymous> (SoundAppearanceScreen.kt:111)"
                    )
                }
                // This uses the itemTitle string and the itemTitle typography under the test tag
                // title. Every other argument matches the section headings.
                PlainText(
                    StringResolver2.stringResource(ResourceIds2.itemTitle, it, 0),
                    Modifier.testTag("title"),
                    0L, null, null, 0, false, 0, 0, null,
                    TractorTheme.typography(it, TractorTheme.stable).itemTitle,
                    it, 48, 0, 1020
                )
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventEnd()
                }
            } else {
                it.skipToGroupEnd()
            }
            Unit
        }
    ) as Function3<ColumnLayoutScope, Composer, Int, Unit>

    public val descriptionItem: Function3<ColumnLayoutScope, Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        663345898,
        false,
        { _: ColumnLayoutScope, it: Composer, changed: Int ->
            if (it.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventStart(
                        663345898,
                        changed,
                        -1,
                        "com.garrotia.preferences.sound.appearance.ComposableSingletons\$SoundAppearanceScreenKt.lambda\$663345898.<anonymous> (SoundAppearanceScreen.kt:118)"
                    )
                }
                // Unlike the other text calls, the third argument here is the theme's secondary
                // text colour rather than 0L. The final integer argument is also 1016 instead of
                // 1020.
                PlainText(
                    StringResolver2.stringResource(ResourceIds2.itemDescription, it, 0),
                    Modifier.testTag("description"),
                    TractorTheme.colors(it, TractorTheme.stable).text.secondary,
                    null, null, 0, false, 0, 0, null,
                    TractorTheme.typography(it, TractorTheme.stable).itemDescription,
                    it, 48, 0, 1016
                )
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventEnd()
                }
            } else {
                it.skipToGroupEnd()
            }
            Unit
        }
    ) as Function3<ColumnLayoutScope, Composer, Int, Unit>

    /**
     * This lambda is typed for MultiSelectionTopBarScope rather than ColumnLayoutScope. It can
     * therefore only be passed where content for that scope is expected.
     */
    public val iconItem: Function3<MultiSelectionTopBarScope, Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        -1238454640,
        false,
        { _: MultiSelectionTopBarScope, it: Composer, changed: Int ->
            if (it.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventStart(
                        -1238454640,
                        changed,
                        -1,
                        "com.garrotia.preferences.sound.appearance.ComposableSingletons\$SoundAppearanceScreenKt.lambda\$-1238454640.<anonymous> (SoundAppearanceScreen.kt:104)"
                    )
                }
                // This draws the itemIcon drawable, loaded with painterResource through the
                // composer, and tags it icon for UI tests.
                IconComposable.Icon(
                    PainterResources.painterResource(DrawableIds.itemIcon, it, 0),
                    Modifier.testTag("icon"),
                    null,
                    0.0f,
                    false,
                    "",
                    it,
                    196656,
                    28
                )
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventEnd()
                }
            } else {
                it.skipToGroupEnd()
            }
            Unit
        }
    ) as Function3<MultiSelectionTopBarScope, Composer, Int, Unit>

    /**
     * The dark mode heading follows the same pattern, keyed by -1048990753.
     */
    public val darkModeTitleItem: Function3<ColumnLayoutScope, Composer, Int, Unit> = ComposableLambdas.composableLambdaInstance(
        -1048990753,
        false,
        { _: ColumnLayoutScope, it: Composer, changed: Int ->
            if (it.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventStart(
                        -1048990753,
                        changed,
                        -1,
                        "com.garrotia.preferences.sound.appearance.ComposableSingletons\$SoundAppearanceScreenKt.lambda\$-1048990753.<anonymous> (SoundAppearanceScreen.kt:161)"
                    )
                }
                // It shares the sectionTitle style with soundTitleItem, so both section headings
                // render alike. Only the string resource and the test tag differ.
                PlainText(
                    StringResolver2.stringResource(ResourceIds2.darkModeTitle, it, 0),
                    Modifier.testTag("darkModeTitle"),
                    0L, null, null, 0, false, 0, 0, null,
                    TractorTheme.typography(it, TractorTheme.stable).sectionTitle,
                    it, 48, 0, 1020
                )
                if (ComposeTracing.isTraceInProgress()) {
                    ComposeTracing.traceEventEnd()
                }
            } else {
                it.skipToGroupEnd()
            }
            Unit
        }
    ) as Function3<ColumnLayoutScope, Composer, Int, Unit>
}
