/*
 * Shows the messaging tab: a list of conversations, plus its tab header and its action-bar menu,
 * all driven by MessagingViewModel. Content collects the view model's state flows, which hold the
 * list, the loading flags and the empty state. It shows either a skeleton or the list, and sends
 * user events and list milestones back to the view model. Conversations renders the LazyColumn,
 * and ConversationItem and ConversationPreview render each row. One-off events flow from the view
 * model into the screen: alerts go to the alert host, scroll requests move the list, and the
 * edit-mode flag swaps the action menu. The mark-all-as-read dialog is the only UI state the
 * screen keeps itself.
 */
package com.garrotia.messaging

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import com.garrotia.design.compose.atom.Loader
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.Icon
import com.garrotia.design.compose.atom.icon.IconTheme
import com.garrotia.design.compose.extended.dialog.dialogActionText
import com.garrotia.design.compose.extended.dialog.dialogActions
import com.garrotia.design.compose.extended.tab.TabExtension
import com.garrotia.design.compose.molecule.dialog.Dialog
import com.garrotia.design.compose.molecule.dialog.dialogMessage
import com.garrotia.design.compose.molecule.dialog.dialogTitle
import com.garrotia.design.compose.molecule.gesture.SwipeableBox
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.scaffold.actions.LocalActionMenu
import com.garrotia.design.compose.scaffold.alert.LocalAlertHost
import com.garrotia.design.compose.theme.text.withColor
import com.garrotia.design.compose.theme.text.withFontWeight
import com.garrotia.shared.LocalHomeViewModelStoreOwner
import unnamed.AppTheme
import unnamed.CallDirection
import unnamed.ContentScope
import unnamed.ContextualAction
import com.garrotia.messaging.ConversationEntry
import unnamed.Drawables
import unnamed.EventFlow
import unnamed.FilterViewModel
import com.garrotia.messaging.ListEntry
import unnamed.LoaderColors
import unnamed.MenuAction
import unnamed.MilestoneData
import unnamed.Strings
import unnamed.Tabbable

/**
 * Acts as a navigation screen and as a tab; both Content and TabContent get their
 * MessagingViewModel through getViewModel.
 */
class MessagingScreen : UniqueScreen(), Tabbable {

    /**
     * Builds the full screen and wires every callback to the view model. It also starts three
     * long-running effects: screen display, alert forwarding and menu swapping.
     */
    @Composable
    @Suppress("LongMethod")
    override fun Content() {
        val viewModel: MessagingViewModel = getViewModel()
        val homeViewModelStoreOwner = LocalHomeViewModelStoreOwner.currentOrThrow
        // This view model comes from the home ViewModelStoreOwner rather than this screen, so its
        // lifetime follows that owner. It is handed to openFilter when the filter action is
        // tapped.
        val filterViewModel: FilterViewModel = viewModel(
            viewModelStoreOwner = homeViewModelStoreOwner,
        )
        // All four values are lifecycle-aware, so collection pauses while the lifecycle is below
        // STARTED and the last values stay in place.
        val conversations by viewModel.conversations.collectAsStateWithLifecycle()
        val showSkeletonScreen by viewModel.loading.collectAsStateWithLifecycle()
        val isLoadingMore by viewModel.loadingMore.collectAsStateWithLifecycle()
        val emptyState by viewModel.emptyState.collectAsStateWithLifecycle()

        // Keyed on Unit, so it runs once each time Content enters composition and not on
        // recomposition.
        LaunchedEffect(Unit) {
            viewModel.onScreenDisplayed()
        }

        // This block and the next use opposite visibility flags, so the skeleton and the list
        // crossfade. Both can be on screen for a moment while the fade runs.
        AnimatedVisibility(
            visible = showSkeletonScreen,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            ConversationsSkeletonScreen()
        }

        AnimatedVisibility(
            visible = !showSkeletonScreen,
            enter = fadeIn(),
            exit = fadeOut(),
        ) {
            Conversations(
                conversations = conversations,
                emptyViewState = emptyState,
                onConversationClicked = { direction, conversationId ->
                    viewModel.onConversationClicked(
                        direction = direction,
                        conversationId = conversationId,
                    )
                },
                onMarkConversation = { read, conversationId ->
                    viewModel.onMarkConversation(
                        read = read,
                        conversationId = conversationId,
                    )
                },
                onContextualActionClicked = { action ->
                    viewModel.onContextualActionClicked(
                        action = action,
                    )
                },
                onRefresh = {
                    viewModel.onRefresh()
                },
                isLoadingMore = isLoadingMore,
                onMilestoneFound = { milestoneData ->
                    viewModel.onMilestoneFound(
                        milestoneData,
                    )
                },
                scrollListToTop = viewModel.scrollListToTop,
            )
        }

        // The effect restarts whenever the alert host changes, and each alert the view model emits
        // is shown through the current host.
        val host = LocalAlertHost.currentOrThrow
        LaunchedEffect(host) {
            viewModel.alertEvents.collect {
                host.show(it)
            }
        }

        val actionMenu = LocalActionMenu.currentOrThrow
        // rememberSaveable keeps the dialog open across configuration changes. The flag is set
        // only by the menu action and cleared by confirm, cancel or dismiss.
        val showMarkAllAsReadDialog = rememberSaveable { mutableStateOf(false) }
        val markAllAsRead = {
            showMarkAllAsReadDialog.value = true
        }
        // Built again on every recomposition; only the icons, test tags and click handlers differ
        // between the three menu actions.
        val markAllAsReadMenuAction = MenuAction(
            Drawables.markAllAsRead,
            "",
            0,
            testTag = "messaging-mark-all-as-read-menu-action",
            onClick = markAllAsRead,
        )
        val filterAction = {
            viewModel.openFilter(filterViewModel)
        }
        val filterMenuAction = MenuAction(
            Drawables.filter,
            "",
            0,
            testTag = "messaging-filter-menu-action",
            onClick = filterAction,
        )
        val editMenuAction = MenuAction(
            Drawables.edit,
            "",
            testTag = "messaging-edit-menu-action",
            onClick = {
                viewModel.openConversationSelection()
            },
        )
        // Keyed on Unit, so this collector starts once per composition entry and is not restarted
        // on recomposition. The menu actions it sets are the ones built in that first composition.
        // In edit mode the menu holds only the done action, which calls selectionDone; otherwise
        // it holds mark-all-as-read, filter and edit, in that order.
        LaunchedEffect(Unit) {
            viewModel.editMode.collect { editMode ->
                if (editMode) {
                    actionMenu.setActions(
                        actions = listOf(doneAction(viewModel::selectionDone)),
                    )
                } else {
                    actionMenu.setActions(
                        actions = listOf(markAllAsReadMenuAction, filterMenuAction, editMenuAction),
                    )
                }
            }
        }

        // Confirm calls markAllAsRead before closing; cancel and outside dismissal only close the
        // dialog.
        if (showMarkAllAsReadDialog.value) {
            Dialog(
                title = dialogTitle(stringResource(Strings.markAllAsReadDialogTitle)),
                message = dialogMessage(stringResource(Strings.markAllAsReadDialogMessage)),
                actions = dialogActions(
                    dismissButton = dialogActionText(stringResource(Strings.cancel)),
                    confirmButton = dialogActionText(stringResource(Strings.markAllAsReadDialogConfirm)),
                    onDismiss = {
                        showMarkAllAsReadDialog.value = false
                    },
                    onConfirm = {
                        viewModel.markAllAsRead()
                        showMarkAllAsReadDialog.value = false
                    },
                ),
                onDismiss = {
                    showMarkAllAsReadDialog.value = false
                },
                isDismissible = true,
                isSecure = true,
            )
        }
    }

    /**
     * Renders the tab header and calls onScreenDisplayed when the tab enters composition, so the
     * view model is notified even before Content is shown.
     */
    @Composable
    override fun TabContent(isSelected: Boolean) {
        val viewModel: MessagingViewModel = getViewModel()
        // The badge shows for any count above zero: 0 hides it, and 1 or more shows it without a
        // number.
        val unreadCount by viewModel.filterBadgeCount.collectAsStateWithLifecycle()
        TabExtension(
            title = stringResource(Strings.messagingTabTitle),
            selected = isSelected,
            showBadge = unreadCount > 0,
        )
        LaunchedEffect(Unit) {
            viewModel.onScreenDisplayed()
        }
    }

    /**
     * Stateless list body: it gets the data and callbacks from Content and owns only the scroll
     * state.
     */
    @SuppressWarnings("LongParameterList")
    @Composable
    fun Conversations(
        conversations: List<ListEntry>,
        emptyViewState: EmptyViewState? = null,
        onConversationClicked: (direction: CallDirection, conversationId: String) -> Unit,
        onMarkConversation: (read: Boolean, conversationId: String) -> Unit,
        onContextualActionClicked: (action: ContextualAction) -> Unit,
        onRefresh: () -> Unit,
        isLoadingMore: Boolean,
        onMilestoneFound: ((milestoneData: MilestoneData) -> Unit),
        scrollListToTop: EventFlow<ScrollTarget>,
    ) {
        val listState = rememberLazyListState()
        // Keyed on the list as well, so a new conversations list restarts the watcher, and
        // milestone cards that arrived with it are checked against what is already visible.
        LaunchedEffect(listState, conversations) {
            snapshotFlow { listState.layoutInfo.visibleItemsInfo }
                .collect { visibleItems ->
                    if (visibleItems.isEmpty()) return@collect
                    // An inclusive range from the first to the last visible item. For example,
                    // visible items at indices 3 to 9 give 3..9.
                    val visibleRange = visibleItems.first().index..visibleItems.last().index
                    // Only the first milestone card whose index is in range is reported. With 3..9
                    // visible, a card at index 7 triggers onMilestoneFound and one at 12 does not.
                    // Every change to the visible items checks again, so the same milestone can be
                    // reported more than once.
                    conversations
                        .filterIsInstance<ListEntry.LoadingMilestoneCard>()
                        .firstOrNull { it.milestoneData.index in visibleRange }
                        ?.let { onMilestoneFound(it.milestoneData) }
                }
        }
        // Each event jumps to the first item at once without animation; the ScrollTarget value
        // itself is not read.
        LaunchedEffect(scrollListToTop) {
            scrollListToTop.collect {
                listState.scrollToItem(0)
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = AppTheme.colors.background.primary),
        ) {
            // The loader below is drawn over the bottom of the Box, outside this list, so it does
            // not shift the items.
            LazyColumn(
                state = listState,
                contentPadding = PaddingValues(bottom = 78.dp),
            ) {
                when {
                    // A non-null empty state takes priority: the list then holds only the empty
                    // view, even if conversations is not empty.
                    emptyViewState != null -> {
                        item {
                            StandardEmptyView(
                                state = emptyViewState,
                            )
                        }
                    }

                    else -> {
                        // This resolves to the LazyListScope extension, not this composable. The
                        // screen is passed along so rows can be built with this class's
                        // composables.
                        conversations(
                            conversations = conversations,
                            onRefresh = onRefresh,
                            onMarkConversation = onMarkConversation,
                            onContextualActionClicked = onContextualActionClicked,
                            onConversationClicked = onConversationClicked,
                            screen = this@MessagingScreen,
                        )
                    }
                }
            }
            // Shown only while more items are loading, centred at the bottom of the list area and
            // inset by the xl spacing.
            if (isLoadingMore) {
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(
                            bottom = AppTheme.dimensions.spacing.xl,
                        ),
                ) {
                    Loader(colors = LoaderColors().colors())
                }
            }
        }
    }

    /**
     * One row: a swipeable card whose background handles full swipes to mark the conversation, and
     * whose foreground handles clicks and long clicks.
     */
    @Composable
    @Suppress("LongMethod")
    fun ConversationItem(
        conversation: ConversationEntry,
        onConversationClicked: (callDirection: CallDirection, conversationId: String) -> Unit,
        onMarkConversation: (read: Boolean, conversationId: String) -> Unit,
        onContextualActionClicked: (ContextualAction) -> Unit,
    ) {
        val details = conversation.details
        // The Boolean the background passes on a full swipe is forwarded as the read flag together
        // with this conversation's id.
        SwipeableBox(
            modifier = Modifier.testTag("conversation-item"),
            background = {
                AcSwipeableBoxBackground(
                    background = details.background,
                    read = conversation.details.read,
                    onFullSwipe = {
                        onMarkConversation(it, details.id)
                    },
                )
            },
        ) {
            // The media icon and the call direction are only set when the state is PhoneCall, so
            // other states get false and null. The click handler still passes callDirection
            // whatever the state is. A long click is wrapped as ContextualAction.LongClick,
            // carrying only the conversation id.
            ConversationCard(
                conversationStatus = conversation.details.state.toConversationStatus(),
                mediaCallIcon = conversation.details.state is ConversationState.PhoneCall &&
                    (conversation.details.state as ConversationState.PhoneCall).mediaConversation,
                isEditModeEnabled = conversation.editModeEnabled,
                isEditModeOptionSelected = conversation.selected,
                title = conversation.details.displayLabel,
                metadata = conversation.details.displayTime,
                unread = !conversation.details.read,
                callDirection = conversation.details.callDirection.takeIf {
                    conversation.details.state is ConversationState.PhoneCall
                },
                onClick = {
                    onConversationClicked(conversation.details.callDirection, conversation.details.id)
                },
                onLongClick = {
                    onContextualActionClicked(
                        ContextualAction.LongClick(
                            conversationId = conversation.details.id,
                        ),
                    )
                },
                previewContent = {
                    ConversationPreview(conversation.details.previewState)
                },
            )
        }
    }

    /**
     * Draws an optional status icon followed by a one-line preview text. The style of both depends
     * on the preview type and whether it is unread.
     */
    @Composable
    fun ContentScope.ConversationPreview(preview: ConversationPreviewState) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(AppTheme.dimensions.spacing.xs),
        ) {
            // Status icons are only recognised for sent and delivered calls; any other state keeps the fallback tag
            val (icon, tint) = when {
                // Error is checked first, so an error preview always gets the error tag and
                // critical tint.
                preview is ConversationPreviewState.Error ->
                    "error-icon" to AppTheme.colors.icon.critical

                // Sent and delivered are told apart by comparing the status with the drawables.
                // Media calls get the brand tint and others the secondary tint, so a media call
                // marked sent gets "sent-media-icon" in brand.
                preview is ConversationPreviewState.Call && preview.status == Drawables.sent -> {
                    if (preview.isMedia) {
                        "sent-media-icon" to AppTheme.colors.icon.brand
                    } else {
                        "sent-icon" to AppTheme.colors.icon.secondary
                    }
                }

                preview is ConversationPreviewState.Call && preview.status == Drawables.delivered -> {
                    if (preview.isMedia) {
                        "delivered-media-icon" to AppTheme.colors.icon.brand
                    } else {
                        "delivered-icon" to AppTheme.colors.icon.secondary
                    }
                }

                preview is ConversationPreviewState.Draft ->
                    "draft-icon" to AppTheme.colors.icon.secondary

                else -> "conversation-status" to null
            }
            // Whether the icon is drawn depends only on status being non-null; the case chosen
            // above only sets the test tag and tint. A null tint falls back to IconTheme.Default.
            val readIcon = preview.status
            if (readIcon != null) {
                Icon(
                    imageVector = ImageVector.vectorResource(readIcon),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(AppTheme.dimensions.sizing.icon)
                        .testTag(icon),
                    theme = tint?.let { IconTheme.from(it) } ?: IconTheme.Default,
                    size = Dp.Unspecified,
                )
            }
            // The base style is bold when unread and regular when read, and it is then adjusted by
            // preview type.
            val typography = (
                if (preview.isUnread) {
                    AppTheme.typography.bodyBold
                } else {
                    AppTheme.typography.body
                }
                ).let {
                // Error keeps the base weight but uses the critical text colour, so an unread
                // error is bodyBold in critical. Any other type except Draft keeps the base style
                // unchanged.
                when (preview) {
                    is ConversationPreviewState.Error -> {
                        it.withColor(
                            AppTheme.colors.text.critical,
                        )
                    }

                    is ConversationPreviewState.Draft -> {
                        // A draft is always bold in the brand colour, whether it is read or not.
                        it.withFontWeight(FontWeight.Bold)
                            .withColor(
                                AppTheme.colors.text.brand,
                            )
                    }

                    else -> it
                }
            }
            // Clipped to one line with an ellipsis, and centred vertically against the icon.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .testTag("conversation-preview"),
                text = preview.text,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = typography,
            )
        }
    }
}
