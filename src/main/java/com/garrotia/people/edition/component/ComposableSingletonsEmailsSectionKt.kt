/*
 * Holds three prebuilt composable bodies for the email section: a headline title, a section icon
 * and a text-field icon. Each is created once through ComposableLambdaFactory.lambdaInstance and
 * kept as a TriFunction field, so callers get the same instance every time. Every body takes the
 * same path: it asks the composer whether to run, opens a trace event only while tracing is on,
 * and draws with colours and type read from TractorTheme through the composer. It then closes the
 * trace and returns VoidResult.INSTANCE. None of the bodies reads its scope argument.
 */
package com.garrotia.people.edition.component

import unnamed.ColumnLayoutScope
import unnamed.ComposableLambdaFactory
import unnamed.ComposeTracing
import androidx.annotation.DrawableRes
import unnamed.FilledTextFieldScope
import unnamed.IconComponent
import unnamed.IconDefaults
import unnamed.MultiSelectionTopBarScope
import unnamed.PainterResources
import unnamed.ResourceIds2
import unnamed.StringResolver2
import unnamed.TextComponent
import unnamed.TractorTheme
import unnamed.TriFunction
import unnamed.UiComposer
import unnamed.VoidResult

// Each body runs only when the composer cannot skip its group; otherwise the group is skipped.
internal final object `ComposableSingletons$EmailsSectionKt` {
    /**
     * The key 1697251214 given to lambdaInstance is repeated in traceEventStart below, so the
     * trace event carries the same key as this group.
     */
    val titleContent: TriFunction<ColumnLayoutScope, UiComposer, Int, VoidResult> = ComposableLambdaFactory.lambdaInstance(1697251214, false, TriFunction<ColumnLayoutScope, UiComposer, Int, VoidResult> { _, composer, changed ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // The start and end calls are each guarded by isTraceInProgress, so they are emitted
            // as a pair only while a trace is running.
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1697251214, changed, -1, "com.garrotia.people.edition.component.ComposableSingletons\$EmailsSectionKt.lambda\$1697251214.<anonymous> (EmailsSection.kt:45)")
            } // end of if
            // The title string is resolved through the composer, and TractorTheme.stableFlags is
            // passed to every theme lookup that follows.
            val title = StringResolver2.stringResource(ResourceIds2.emailsSectionTitle, composer, 0)
            val theme = TractorTheme.INSTANCE
            val stable = TractorTheme.stableFlags
            val style = theme.typography(composer, stable).headline
            // Only the title, the primary text colour and the headline style are set; the
            // remaining positional arguments are nulls, zeros and false.
            TextComponent.text(title, null, theme.colors(composer, stable).text.primary, null, null, 0, false, 0, 0, null, style, composer, 0, 0, 1018)
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd()
            } // end of if
        } else {
            composer.skipToGroupEnd()
        } // end of if
        // Both the run and the skip paths return the shared VoidResult.INSTANCE.
        VoidResult.INSTANCE
    }) as TriFunction<ColumnLayoutScope, UiComposer, Int, VoidResult>

    val leadingIconContent: TriFunction<MultiSelectionTopBarScope, UiComposer, Int, VoidResult> = ComposableLambdaFactory.lambdaInstance(1559787177, false, TriFunction<MultiSelectionTopBarScope, UiComposer, Int, VoidResult> { _, composer, changed ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1559787177, changed, -1, "com.garrotia.people.edition.component.ComposableSingletons\$EmailsSectionKt.lambda\$1559787177.<anonymous> (EmailsSection.kt:52)")
            } // end of if
            // Draws the section icon tinted with the theme's primary icon colour, wrapped by a
            // direct IconDefaults call; null is passed as the second argument.
            IconComponent.icon(PainterResources.painterResource(DrawableRes.sectionIcon, composer, 0), null, IconDefaults(TractorTheme.INSTANCE.colors(composer, TractorTheme.stableFlags).icon.primary), 0.0f, false, null, composer, 0, 58)
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd()
            } // end of if
        } else {
            composer.skipToGroupEnd()
        } // end of if
        VoidResult.INSTANCE
    }) as TriFunction<MultiSelectionTopBarScope, UiComposer, Int, VoidResult>

    val textFieldIconContent: TriFunction<FilledTextFieldScope, UiComposer, Int, VoidResult> = ComposableLambdaFactory.lambdaInstance(1186460625, false, TriFunction<FilledTextFieldScope, UiComposer, Int, VoidResult> { _, composer, changed ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1186460625, changed, -1, "com.garrotia.people.edition.component.ComposableSingletons\$EmailsSectionKt.lambda\$1186460625.<anonymous> (EmailsSection.kt:82)")
            } // end of if
            // Differs from the section icon in two ways: it draws the textFieldIcon drawable, and
            // it uses the hovered icon colour passed through IconDefaults.tint instead of the
            // primary colour.
            IconComponent.icon(PainterResources.painterResource(DrawableRes.textFieldIcon, composer, 0), null, IconDefaults.tint(TractorTheme.INSTANCE.colors(composer, TractorTheme.stableFlags).icon.hovered), 0.0f, false, null, composer, 0, 58)
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd()
            } // end of if
        } else {
            composer.skipToGroupEnd()
        } // end of if
        // As in the other bodies, the skipped path falls through to the same VoidResult.INSTANCE
        // return.
        VoidResult.INSTANCE
    }) as TriFunction<FilledTextFieldScope, UiComposer, Int, VoidResult>
}
