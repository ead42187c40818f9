/*
 * Holds three prebuilt composable bodies for the phone numbers section: a headline title, a
 * section icon and an edit related contact label. Each is created once through
 * ComposableLambdaFactory.lambdaInstance and cached as a TriFunction field of this object. Every
 * body asks the composer whether to run and brackets its work with trace start and end calls only
 * while tracing is in progress. It draws with values read from TractorTheme through the composer
 * and returns VoidResult.INSTANCE, or calls skipToGroupEnd when it is skipped. The title and icon
 * bodies match the email section's own, apart from their keys and the string resource.
 */
package com.garrotia.people.edition.component

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import unnamed.ColumnLayoutScope
import unnamed.ComposableLambdaFactory
import unnamed.ComposeTracing
import androidx.annotation.DrawableRes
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
internal final object `ComposableSingletons$PhoneNumbersSectionKt` {
    /**
     * The lambdaInstance key 619619739 is the same one passed to traceEventStart, which ties the
     * trace event to this group.
     */
    val titleContent: TriFunction<ColumnLayoutScope, UiComposer, Int, VoidResult> = ComposableLambdaFactory.lambdaInstance(619619739, false, TriFunction<ColumnLayoutScope, UiComposer, Int, VoidResult> { _, composer, changed ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(619619739, changed, -1, "com.garrotia.people.edition.component.ComposableSingletons\$PhoneNumbersSectionKt.lambda\$619619739.<anonymous> (PhoneNumbersSection.kt:80)")
            } // end of if
            // The phone numbers title is resolved through the composer, then drawn in the primary
            // text colour with the headline style.
            val title = StringResolver2.stringResource(ResourceIds2.phoneNumbersSectionTitle, composer, 0)
            val theme = TractorTheme.INSTANCE
            val stable = TractorTheme.stableFlags
            val style = theme.typography(composer, stable).headline
            TextComponent.text(title, null, theme.colors(composer, stable).text.primary, null, null, 0, false, 0, 0, null, style, composer, 0, 0, 1018)
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd()
            } // end of if
        } else {
            composer.skipToGroupEnd()
        } // end of if
        VoidResult.INSTANCE
    }) as TriFunction<ColumnLayoutScope, UiComposer, Int, VoidResult>

    /**
     * This icon body is typed for MultiSelectionTopBarScope, but like every body here it ignores
     * the scope.
     */
    val leadingIconContent: TriFunction<MultiSelectionTopBarScope, UiComposer, Int, VoidResult> = ComposableLambdaFactory.lambdaInstance(1686318774, false, TriFunction<MultiSelectionTopBarScope, UiComposer, Int, VoidResult> { _, composer, changed ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1686318774, changed, -1, "com.garrotia.people.edition.component.ComposableSingletons\$PhoneNumbersSectionKt.lambda\$1686318774.<anonymous> (PhoneNumbersSection.kt:87)")
            } // end of if
            // Draws the shared sectionIcon drawable tinted with the theme's primary icon colour;
            // null is passed as the second argument.
            IconComponent.icon(PainterResources.painterResource(DrawableRes.sectionIcon, composer, 0), null, IconDefaults(TractorTheme.INSTANCE.colors(composer, TractorTheme.stableFlags).icon.primary), 0.0f, false, null, composer, 0, 58)
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd()
            } // end of if
        } else {
            composer.skipToGroupEnd()
        } // end of if
        VoidResult.INSTANCE
    }) as TriFunction<MultiSelectionTopBarScope, UiComposer, Int, VoidResult>

    /**
     * This label body has the same scope type as leadingIconContent and the same skip and trace
     * handling, but it also builds a modifier.
     */
    val editRelatedContactContent: TriFunction<MultiSelectionTopBarScope, UiComposer, Int, VoidResult> = ComposableLambdaFactory.lambdaInstance(1016706435, false, TriFunction<MultiSelectionTopBarScope, UiComposer, Int, VoidResult> { _, composer, changed ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1016706435, changed, -1, "com.garrotia.people.edition.component.ComposableSingletons\$PhoneNumbersSectionKt.lambda\$1016706435.<anonymous> (PhoneNumbersSection.kt:144)")
            } // end of if
            // The test tag edit-related-contact goes on first, so UI tests can locate the label by
            // it.
            val taggedModifier = Modifier.testTag("edit-related-contact")
            val theme = TractorTheme.INSTANCE
            val stable = TractorTheme.stableFlags
            // Horizontal padding of the theme's medium spacing is chained onto the tagged
            // modifier; vertical padding is left unchanged.
            val paddedModifier = taggedModifier.padding(horizontal = theme.dimensions(composer, stable).spacing.medium)
            // Unlike the title, 0L is passed in the colour position instead of a theme colour, and
            // the label typography replaces headline.
            TextComponent.text(StringResolver2.stringResource(ResourceIds2.editRelatedContact, composer, 0), paddedModifier, 0L, null, null, 0, false, 0, 0, null, theme.typography(composer, stable).label, composer, 0, 0, 1020)
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd()
            } // end of if
        } else {
            // When shouldExecute declines, nothing is emitted and the composer moves past this
            // group.
            composer.skipToGroupEnd()
        } // end of if
        // Every path ends by returning the shared VoidResult.INSTANCE.
        VoidResult.INSTANCE
    }) as TriFunction<MultiSelectionTopBarScope, UiComposer, Int, VoidResult>
}
