/*
 * Presents a sheet where the user searches a teammate list and picks one to assign to a
 * conversation, or removes the current assignee. Content builds an AssignViewModel from the
 * screen's constructor values, calls onLaunch once, and turns the model's flows into plain values
 * for UI. UI owns the search text and the scroll state, sends trimmed and debounced queries to
 * onSearch, and requests the next page through onLoadMore near the bottom of the list. Events from
 * the view model become alerts. A successful assignment or unassignment is sent back through the
 * sheet navigator, and then the sheet is hidden.
 */
package com.garrotia.assign.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.assign.ui.items.EmptyState
import com.garrotia.assign.ui.items.Teammate
import com.garrotia.assign.ui.items.ShimmerTeammate
import com.garrotia.assign.ui.items.Unassign
import com.garrotia.design.compose.core.extension.onChangeDebounced
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.extended.textfield.hint
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.design.compose.scaffold.alert.AlertHost
import com.garrotia.design.compose.scaffold.alert.LocalAlertHost
import com.garrotia.entity.reference.LineId
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import unnamed.AlertScope
import unnamed.AppTheme
import unnamed.ContentScope
import unnamed.ConversationId
import unnamed.EmptyStateModel
import unnamed.GenericError
import unnamed.FeedbackStyle
import unnamed.FilterState
import unnamed.LoadingState
import unnamed.ScreenSheetState
import unnamed.SheetContainerScope
import unnamed.SheetContentScope
import unnamed.SheetResult
import unnamed.SearchTextField
import unnamed.Strings
import unnamed.TeammateItem
import unnamed.TeammateListState
import unnamed.clearTrailingIcon
import unnamed.reachedBottom
import unnamed.searchLeadingIcon

/**
 * Allows the user to filter and select a teammate to assign to a conversation.
 */
data class AssignSheetScreen(
  private val conversationId: ConversationId,
  private val lineId: LineId,
  private val externalNumber: String,
  private val teammateId: String?,
  private val method: String,
  private val fromScreen: String,
) : UniqueScreen(), SimpleSheetScreen {

  /**
   * Runs on each composition, so the title and the expanded flag are set again every time rather
   * than once.
   */
  @Composable
  override fun ScreenSheetState.Config() {
    setTitle(stringResource(Strings.assignTitle))
    setExpanded(true)
  }

  @Composable
  override fun SheetContainer(
    scope: SheetContainerScope,
    content: @Composable SheetContentScope.() -> Unit,
  ) {
    // Wrapping the default container in an AlertHost gives Content a LocalAlertHost to read with
    // currentOrThrow.
    AlertHost {
      super<SimpleSheetScreen>.SheetContainer(scope, content)
    }
  }

  @Composable
  override fun ContentScope.Content() {
    // The factory receives the raw conversation id and line value, not the wrapper types.
    val viewModel = getViewModel<AssignViewModel, AssignViewModel.ViewModelFactory> { factory ->
      factory.create(conversationId.id, lineId.value, externalNumber, teammateId, method, fromScreen)
    }

    // The Unit key starts onLaunch once each time this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
      viewModel.onLaunch()
    }

    val alertHost = LocalAlertHost.currentOrThrow
    val sheetNavigator = getSheetNavigator()
    // Keyed on alertHost, so collection restarts if another host is provided. Each feedback item
    // builds its own alert and its own hide signal.
    LaunchedEffect(alertHost) {
      viewModel.eventsFlow.collect { feedback ->
        // Lets the alert's action button hide the alert
        val syncHide = MutableSharedFlow<Unit>(
          extraBufferCapacity = 1,
          onBufferOverflow = BufferOverflow.DROP_OLDEST,
        )
        // The syncHide flow above has a buffer of one with DROP_OLDEST, so tryEmit in
        // onActionClick never suspends and repeated taps leave a single pending hide. Assign and
        // Unassign get success text and style, GenericError gets the error text, and any other
        // feedback gets the failure text, all with error style.
        val alert: @Composable AlertScope.() -> Unit = {
          val message = when (feedback) {
            is AssignState.Assignment.Assign -> stringResource(Strings.assignedMessage)
            is AssignState.Assignment.Unassign -> stringResource(Strings.unassignedMessage)
            is GenericError -> stringResource(Strings.errorMessage)
            else -> stringResource(Strings.failureMessage)
          }
          val style = if (feedback is AssignState.Assignment) {
            FeedbackStyle.success()
          } else {
            FeedbackStyle.error()
          }
          FeedbackAlert(
            style = style,
            message = message,
            actionText = stringResource(Strings.dismiss),
            hideSignal = syncHide,
            onActionClick = { syncHide.tryEmit(Unit) },
          )
        }
        // The same alert content is shown twice: once with attachToRoot set, and once with the
        // host's default placement.
        alertHost.show(attachToRoot = true, content = alert)
        alertHost.show(content = alert)
        // Only Assignment feedback, which covers both Assign and Unassign, returns the assignee
        // and closes the sheet. Errors leave the sheet open so the user can retry.
        if (feedback is AssignState.Assignment) {
          sheetNavigator.sendResult(SheetResult(feedback.assignee))
          sheetNavigator.hide()
        }
      }
    }

    val isLoading by viewModel.loadingFlow.collectAsState()
    // The sheet's loading flag is pushed on every recomposition, so it follows loadingFlow
    // directly.
    getSheetState().setLoading(isLoading)
    val state by viewModel.stateFlow.collectAsState()
    val user by viewModel.selectedTeammateFlow.collectAsState()
    // The teammates flow is given emptyList as its starting value, so the list is empty until the
    // first emission.
    val teammates by viewModel.teammates.collectAsState(emptyList())
    val assigned by viewModel.teammateIdFlow.collectAsState()

    UI(
      isLoading,
      state,
      user,
      teammates,
      assigned,
      viewModel::onSearch,
      viewModel::onLoadMore,
      viewModel::onUnassign,
      viewModel::onAssign,
    )
  }

  @Composable
  private fun UI(
    isLoading: Boolean,
    state: TeammateListState,
    user: TeammateItem?,
    teammates: List<TeammateItem>,
    assigned: String?,
    onSearch: (String) -> Unit,
    onLoadMore: (FilterState) -> Unit,
    onUnassign: () -> Unit,
    onAssign: (String) -> Unit,
  ) {
    // rememberSaveable keeps the query across configuration changes. A debounced value of "  ann "
    // reaches onSearch as "ann".
    var searchText by rememberSaveable { mutableStateOf("") }
    onChangeDebounced(searchText) { onSearch(it.trim()) }

    SearchTextField(
      modifier = Modifier
        .padding(AppTheme.dimens.spacing.medium)
        .testTag("assign-search-field"),
      value = searchText,
      textStyle = AppTheme.typography.body,
      placeholder = hint(stringResource(Strings.searchPlaceholder)),
      leadingIcon = searchLeadingIcon(),
      trailingIcon = clearTrailingIcon().takeIf { searchText.isNotBlank() },
      enabled = !isLoading,
      onValueChange = { value -> searchText = value },
      singleLine = true,
    )

    val listState = rememberLazyListState()
    val teammateContentType = "teammate"
    // derivedStateOf makes readers recompose only when the boolean flips, not on every scroll
    // offset change.
    val isAtTheEnd by remember {
      derivedStateOf {
        listState.reachedBottom(LAZY_LOADING_THRESHOLD, teammateContentType)
      }
    }
    // Only a page state that still has a next page can load more
    val loadMore = remember(state) {
      (state as? FilterState)?.takeIf { it.next != null }
    }
    // Keying on loadMore as well as isAtTheEnd means a newly arrived page that still has a next
    // page triggers another load while the list stays at the bottom.
    LaunchedEffect(isAtTheEnd, loadMore) {
      if (isAtTheEnd) loadMore?.let(onLoadMore)
    }

    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      state = listState,
      userScrollEnabled = state !is LoadingState,
    ) {
      item {
        Spacer(Modifier.height(AppTheme.dimens.spacing.medium))
      }
      // While loading, 20 shimmer rows are shown with only the last one flagged, and the early
      // return keeps real rows out.
      if (state == LoadingState) {
        val shimmerCount = 20
        items(count = shimmerCount, contentType = { "shimmer" }) { index ->
          ShimmerTeammate(index == shimmerCount - 1)
        }
        return@LazyColumn
      }
      // An empty-state model replaces the whole list after the top spacer.
      if (state is EmptyStateModel) {
        item(key = "empty-state") {
          Spacer(Modifier.height(AppTheme.dimens.spacing.large))
          EmptyState(state)
        }
        return@LazyColumn
      }
      // The unassign row appears only once a page has loaded and the conversation already has an
      // assignee.
      if (state is FilterState && assigned != null) {
        item(key = "unassign", contentType = "unassign") {
          Unassign(!isLoading, onUnassign)
        }
      }
      if (teammates.isNotEmpty()) {
        // Rows are keyed by position. Each row is enabled when not loading, marked selected when
        // its id matches the selected teammate, and marked assigned when it matches the assigned
        // id.
        itemsIndexed(
          items = teammates,
          key = { index, _ -> index },
          contentType = { _, _ -> teammateContentType },
        ) { index, teammate ->
          Teammate(
            teammate,
            !isLoading,
            teammate.teammateId == user?.teammateId,
            teammate.teammateId == assigned,
            index == teammates.lastIndex,
          ) {
            // Only the id is passed up; the view model handles the assignment, and its result
            // returns through eventsFlow.
            onAssign(teammate.teammateId)
          }
        }
      }
    }
  }

  private companion object {
    /**
     * Passed to reachedBottom as its threshold, together with the teammate content type.
     */
    const val LAZY_LOADING_THRESHOLD = 25
  }
}
