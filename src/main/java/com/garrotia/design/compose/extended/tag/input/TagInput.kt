/*
 * Lays out a tag field: a leading slot, one rendered item per tag, then an editor slot, all in a
 * wrapping, vertically scrollable row with the theme field background and padding. A single
 * FocusRequester is shared by the click handler and the editor slot, which receives it so it can
 * attach it to its own input. Tapping anywhere in the field requests focus, scrolls to the bottom,
 * and asks the soft keyboard to show.
 */
package com.garrotia.design.compose.extended.tag.input

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.launch
import unnamed.TractorTheme

@Composable
fun <Tag : Any> TagInput(
    tags: List<Tag>,
    renderer: @Composable RowScope.(Tag) -> Unit,
    modifier: Modifier = Modifier,
    leading: @Composable RowScope.() -> Unit = {},
    editor: @Composable RowScope.(FocusRequester) -> Unit = {},
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // This remembered lambda launches on the composition's coroutine scope. It scrolls only when
    // content overflows the viewport, and it jumps to maxValue so the last row, where the editor
    // sits, becomes visible.
    val scrollToEnd = remember(coroutineScope, scrollState) {
        {
            coroutineScope.launch {
                if (scrollState.canScrollForward) {
                    scrollState.scrollTo(scrollState.maxValue)
                }
            }
        }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // keyboardController can be null, in which case showing the keyboard is skipped, but focus and
    // scrolling still happen.
    val onClick: () -> Unit = remember(scrollToEnd, keyboardController) {
        {
            focusRequester.requestFocus()
            scrollToEnd()
            keyboardController?.show()
        }
    }

    // Setting indication to null removes any ripple on tap, while the shared interactionSource
    // still records the press.
    val tappableModifier = Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClick,
    )

    val spacing = TractorTheme.dimens.spacing
        .itemGap
    // The caller's modifier is chained last, so it applies inside the scroll, background, padding
    // and click handling.
    val inputModifier = Modifier
        .verticalScroll(state = scrollState)
        .background(TractorTheme.colors.background.field)
        .padding(all = TractorTheme.dimens.spacing.padding)
        .testTag("tagAutoCompleteInput")
        // For accessibility : Group tag and input
        .semantics(mergeDescendants = true) { }
        .then(tappableModifier)
        .then(modifier)

    // The same itemGap spaces items within a line and also the wrapped lines from each other.
    FlowRow(
        modifier = inputModifier,
        horizontalArrangement = Arrangement.spacedBy(
            space = spacing,
            alignment = Alignment.Start,
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = spacing,
            alignment = Alignment.Top,
        ),
    ) {
        // The editor is emitted last, so it always ends the flow and is the part that scrollToEnd
        // brings into view.
        leading()
        tags.forEach { renderer(it) }
        editor(focusRequester)
    }
}
