/*
 * Renders an editable template as a padded column: a clear action on top, a scrollable card that
 * draws each configured component in order, and an edit bar below. While the card is laid out,
 * each component writes its vertical offset into a shared map, and each text component reports the
 * offset of its focused field. A keyed effect adds the two offsets to scroll the card so the
 * selected field stays in view. Submitting a value trims it, stores it on the state holder, then
 * reports completeness and a result through onUpdate, which is also called when the holder itself
 * changes.
 */
package com.garrotia.design.compose.extended.template

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.dp
import com.garrotia.design.compose.atom.AsyncVideoThumbnail
import com.garrotia.design.compose.extended.template.ui.ClearAction
import com.garrotia.design.compose.extended.template.ui.EditBar
import com.garrotia.design.compose.extended.template.ui.TemplateText
import coil3.compose.AsyncImage
import unnamed.PlainText
import unnamed.TractorTheme

/**
 * The main [Composable] for editing a template.
 *
 * A [TemplateInput] will render the template's elements, handle focus,
 * and scroll to keep the active form field in view.
 *
 * @param state The [TemplateInputStateHolder] that holds the state for the [TemplateInput].
 * @param modifier The [Modifier] for the [TemplateInput].
 * @param onUpdate A callback that will be invoked when the template is updated. The first argument is the
 * validity, and the second argument is the result: null if the template is not valid or an [TemplateResult]
 * for the entered data if valid.
 * @param onClear A callback that will be invoked when the template is cleared.
 */
@Composable
public fun TemplateInput(
    state: TemplateInputStateHolder,
    modifier: Modifier = Modifier,
    onUpdate: (Boolean, TemplateResult?) -> Unit = { _, _ -> },
    onClear: () -> Unit = {},
) {
    // Offset of the focused field within its component, set by TemplateText. While it is null, the
    // scroll effect does nothing.
    var focusedFieldPosition by remember { mutableStateOf<Int?>(null) }
    // Starts true and is updated by EditBar. It is read only as a key of the scroll effect, so any
    // change to it reruns that effect.
    var isFocused by remember { mutableStateOf(true) }
    val scroll = rememberScrollState()
    // Maps a component id to its y offset in the scrolling content. It is a plain remembered map,
    // not Compose state, so writes during layout never cause recomposition. A second component
    // with the same id overwrites the first entry.
    val componentOffsets = remember { mutableMapOf<String, Int>() }

    Column(
        modifier = modifier
            .padding(
                start = TractorTheme.dimens.padding,
                top = TractorTheme.dimens.spacing.small,
                end = TractorTheme.dimens.padding,
            ),
        verticalArrangement = Arrangement.spacedBy(TractorTheme.dimens.padding),
    ) {
        ClearAction(
            onClear = onClear,
        )
        // The padding comes before verticalScroll, so it frames the viewport instead of scrolling
        // with the content. The weight with fill = false lets the card shrink to fit its content
        // but not grow past the space left beside the clear action and the edit bar.
        Column(
            modifier = Modifier
                .clip(TractorTheme.shapes.container)
                .background(TractorTheme.colors.background.secondary)
                .padding(TractorTheme.dimens.spacing.small)
                .weight(1f, fill = false)
                .verticalScroll(scroll)
        ) {
            state.config.components.forEachIndexed { index, component ->
                val padding = if (index != state.config.components.lastIndex) {
                    TractorTheme.dimens.spacing.small
                } else {
                    0.dp
                }
                Box(
                    modifier = Modifier.onGloballyPositioned {
                        // Runs after every placement and stores this box's y offset in its parent,
                        // truncated to whole pixels, for use as a scroll target.
                        componentOffsets[component.id] = it.positionInParent().y.toInt()
                    }
                ) {
                    // A component with no stored values gets an empty collection instead of null.
                    val values = state.state.values[component.id].orEmpty()
                    when (component) {
                        is TemplateConfig.Component.HeaderMedia -> {
                            // Only IMAGE and VIDEO draw anything here. For any other format the
                            // Box is empty but still records an offset.
                            when (component.format) {
                                ResultFormat.IMAGE -> {
                                    AsyncImage(
                                        model = component.url,
                                        contentDescription = "",
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(bottom = padding)
                                            .clip(TractorTheme.shapes.media),
                                        contentScale = ContentScale.Crop,
                                    )
                                }

                                ResultFormat.VIDEO -> {
                                    Box(
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(bottom = padding)
                                            .clip(TractorTheme.shapes.media),
                                        contentAlignment = Alignment.Center,
                                    ) {
                                        AsyncVideoThumbnail(
                                            videoUrl = component.url,
                                            contentDescription = "",
                                            modifier = Modifier.fillMaxWidth(),
                                            contentScale = ContentScale.Crop,
                                        )
                                    }
                                }

                                else -> Unit
                            }
                        }

                        is TemplateConfig.Component.TextComponent -> {
                            // The selected field is passed only when this component is the
                            // selected one, so no other text component shows a selection.
                            TemplateText(
                                component = component,
                                values = values,
                                selectedField = state.state.selectedField
                                    .takeIf { state.state.selectedComponent == component.id },
                                onFieldSelected = { field ->
                                    state.selectField(component.id, field)
                                },
                                onFocusedFieldPositioned = { focusedFieldPosition = it },
                                style = when (component) {
                                    is TemplateConfig.Component.HeaderText -> TractorTheme.typography.headline
                                    else -> TractorTheme.typography.body
                                },
                                contentPadding = PaddingValues(bottom = padding)
                            )
                        }

                        is TemplateConfig.Component.Footer -> {
                            PlainText(
                                text = component.text,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(bottom = padding),
                                style = TractorTheme.typography.body.copy(color = TractorTheme.colors.secondaryText),
                            )
                        }
                    }
                }
            }
        }
        EditBar(
            state = state,
            onClose = { state.selectField(null, null) },
            onValueSubmitted = { componentId, field, value ->
                val trimmed = value.trim().toString()
                state.setFieldValue(
                    componentId,
                    field,
                    trimmed.ifEmpty { null }
                )
                val complete = state.isComplete()
                onUpdate(complete, if (complete) state.toTemplateResult() else null)
            },
            onFocusChanged = { isFocused = it },
        )
    }
    // Keyed only on the state holder, so it runs on first composition and again whenever a
    // different holder is passed. It reports the holder's initial completeness, while later edits
    // are reported by onValueSubmitted.
    LaunchedEffect(state) {
        val complete = state.isComplete()
        onUpdate(complete, if (complete) state.toTemplateResult() else null)
    }
    // Reruns when the holder, the reported field position or the focus flag changes.
    LaunchedEffect(
        state,
        focusedFieldPosition,
        isFocused,
    ) {
        val focusedComponent = state.state.selectedComponent
        val focusedField = state.state.selectedField
        // Scrolls only when a component and a field are selected and a field position has been
        // reported. The target is the component offset plus the field offset: a component at 400
        // px with its field at 36 px scrolls to 436. If the component has no recorded offset, 0 is
        // used, and a negative field offset is clamped to 0.
        if (focusedComponent != null && focusedField != null && focusedFieldPosition != null) {
            val componentPosition = componentOffsets[focusedComponent] ?: 0
            val fieldPosition = focusedFieldPosition?.coerceAtLeast(0) ?: 0
            scroll.animateScrollTo(componentPosition + fieldPosition)
        }
    }
}
