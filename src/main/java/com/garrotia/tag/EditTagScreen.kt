/*
 * Builds a Compose screen for editing one call's tags, with a tag input at the top and a
 * scrollable list of candidate tags below it. Content gets an EditTagViewModel, starts it with
 * callId, and feeds its two state flows to Input (the chosen tags) and ListSection (the candidates
 * or an empty state). Typed text goes to the view model's search through onChangeDebounced.
 * Tapping a row adds that candidate, and deleting a chip or over-deleting removes one. The
 * column's measured height caps the input's height, so the list below keeps some room.
 */
package com.garrotia.tag

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.garrotia.design.compose.atom.HorizontalDivider
import com.garrotia.design.compose.molecule.listitem.ListItem
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.core.extension.onChangeDebounced
import unnamed.TractorTheme
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.keyboardPadding
import com.garrotia.design.compose.extended.tag.input.TagInput
import com.garrotia.design.compose.extended.tag.input.deletable
import com.garrotia.design.compose.extended.tag.input.label
import com.garrotia.design.compose.extended.tag.input.basic
import unnamed.Candidate
import unnamed.EmptyState
import unnamed.ListSectionViewState

/**
 * Being a data class, two screens with the same callId are equal.
 */
data class EditTagScreen(val callId: Long) {

    @Composable
    fun Content() {
        val density = LocalDensity.current
        val vm = viewModel<EditTagViewModel>()

        // Keyed on Unit, so onLaunch runs each time this enters composition, but the view model
        // loads a call's tags only once; callId is a constructor val and cannot change while the
        // effect runs.
        LaunchedEffect(Unit) {
            vm.onLaunch(callId)
        }
        // Starts as Dp.Unspecified, whose value is NaN, so until the first measure the input's max
        // height is also unspecified and does not limit it.
        var screenHeight: Dp by remember { mutableStateOf(Dp.Unspecified) }
        val nestedScrollConnection = rememberNestedScrollInteropConnection()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .nestedScroll(nestedScrollConnection)
                .keyboardPadding()
                .onSizeChanged {
                    with(density) {
                        // Converts the measured pixel height to dp with the current density, e.g.
                        // 2000 px at density 2.5 gives 800 dp.
                        screenHeight = it.height.toDp()
                    }
                },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Each new list emitted by the flow recomposes Input with the current chips.
            val tags by vm.selectedTagsFlow.collectAsState()
            // The height is passed as a bare Float of dp, and Input turns it back into dp.
            Input(
                screenHeight.value,
                tags,
                vm::onSearchTextChanged,
                vm::removeTag,
                vm::removeLastTag,
            )
            val viewState by vm.viewStateFlow.collectAsState()
            ListSection(
                viewState,
                vm::addTag,
            )
        }
    }

    @Composable
    private fun ColumnScope.Input(
        parentHeight: Float,
        tags: List<Candidate>,
        searchTag: suspend (String) -> Unit,
        remove: (Candidate) -> Unit,
        removeLast: () -> Unit,
    ) {
        // The search text lives only in this composable, not in the view model, so the view model
        // only sees it through searchTag.
        var tagSearchInput by remember { mutableStateOf("") }
        // searchTag is a suspend function, so it is handed to onChangeDebounced rather than called
        // straight from onValueChange.
        onChangeDebounced(tagSearchInput, onChange = searchTag)
        Box(
            modifier = Modifier
                .heightIn(max = (0.6f * parentHeight).dp)
                .background(TractorTheme.colors.surface.primary)
                .padding(TractorTheme.dimens.spacing.padding),
            contentAlignment = Alignment.Center
        ) {
            TagInput(
                tags = tags,
                modifier = Modifier.fillMaxHeight(),
                leading = label(pluralStringResource(R.plurals.tag_input_count, tags.size)),
                renderer = deletable(
                    Candidate::name,
                    { Color(AndroidColor.parseColor(it.color)) },
                    { tag -> remove(tag) }
                ),
                editor = basic(
                    value = tagSearchInput,
                    onValueChange = { value -> tagSearchInput = value.replace("\n", "") },
                    onOverDelete = removeLast,
                    hint = stringResource(R.string.tag_input_hint),
                )
            )
        }
    }

    @Composable
    private fun ColumnScope.ListSection(
        viewState: ListSectionViewState,
        onTagSelected: (Candidate) -> Unit,
    ) {
        // Recomputed only when a different viewState arrives.
        val tags = remember(viewState) { viewState.candidates }
        LazyColumn(
            modifier = Modifier.fillMaxWidth()
        ) {
            // A non-null empty state takes precedence, and any candidates are then not shown.
            if (viewState.emptyState != null) {
                item(key = "empty-state") {
                    EmptyState(viewState.emptyState)
                }
            } else {
                // Rows are keyed by item.id, so ids must be unique within the list, since
                // LazyColumn rejects duplicate keys.
                itemsIndexed(items = tags, key = { _, item -> item.id }) { index, item ->
                    CompanyTag(item, index == tags.lastIndex) { onTagSelected(item) }
                }
            }
        }
    }

    @Composable
    private fun LazyItemScope.EmptyState(state: EmptyState) {
        // Each of these vals is assigned exactly once, in every branch of the exhaustive when
        // below.
        val title: String
        val message: String
        val icon: Int?
        when (state) {
            EmptyState.Loading -> {
                title = stringResource(id = R.string.tag_loading_title)
                message = stringResource(id = R.string.tag_loading_subtitle)
                icon = null
            }

            EmptyState.Empty -> {
                title = stringResource(id = R.string.tag_empty_title)
                message = stringResource(id = R.string.tag_empty_subtitle)
                icon = null
            }

            is EmptyState.Error -> {
                // The error's message is formatted into the title, and only this case shows an
                // illustration.
                title = stringResource(id = R.string.tag_error_format, state.message)
                message = stringResource(id = R.string.tag_error_subtitle)
                icon = R.drawable.ic_error
            }
        }
        EmptySection(
            title = title,
            modifier = Modifier.fillParentMaxWidth(),
            description = message,
            illustration = icon,
        )
    }

    @Composable
    private fun LazyItemScope.CompanyTag(
        candidate: Candidate,
        isLast: Boolean,
        onSelected: () -> Unit
    ) {
        // The testTag names are selectors for UI tests, and mergeDescendants makes each row read
        // as a single accessibility node.
        ListItem(
            modifier = Modifier
                .testTag("tag")
                .semantics(mergeDescendants = true) {},
            headlineContent = {
                Text(
                    text = candidate.name,
                    modifier = Modifier
                        .testTag("tagName"),
                    style = TractorTheme.typography.body,
                )
            },
            trailingContent = {
                SquircleTag(color = Color(AndroidColor.parseColor(candidate.color)))
            },
            onClick = onSelected,
        )

        // Dividers go only between rows, so none follows the final candidate.
        if (!isLast) {
            HorizontalDivider()
        }
    }

    @Composable
    private fun RowScope.SquircleTag(color: Color) {
        // Clipping comes before border and background, so the fill and outline both follow the
        // squircle shape.
        Box(
            Modifier
                .size(TractorTheme.dimens.icon.size)
                .clip(TractorTheme.shapes.squircleSmall)
                .border(
                    TractorTheme.dimens.border.width,
                    TractorTheme.colors.border.subtle,
                    TractorTheme.shapes.squircleSmall
                )
                .background(color)
                .testTag("tagColor")
        )
    }
}
