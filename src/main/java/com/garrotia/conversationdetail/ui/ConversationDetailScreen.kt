/*
 * Renders one conversation as a Voyager screen. It shows a header, a paged list of engagements
 * with playable recordings and media, and a message composer, or an error section with an optional
 * refresh button. Content gets a conversation view model, an update view model and a player view
 * model, then links them through effects. Engagements become the player's media items, and the
 * loaded conversation starts the update subscription whose results reach the header and composer.
 * Errors and playback events appear as alerts, and the back press and header back action share
 * close logic driven by shouldCloseRoot.
 */
package com.garrotia.conversationdetail.ui

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.hilt.getViewModel
import cafe.adriel.voyager.navigator.currentOrThrow
import cafe.adriel.voyager.navigator.internal.BackHandler
import cafe.adriel.voyager.core.annotation.InternalVoyagerApi
import com.garrotia.conversationdetail.R
import com.garrotia.conversationdetail.ui.composer.MessageComposer
import com.garrotia.conversationdetail.ui.header.ConversationDetailHeader
import com.garrotia.conversationdetail.ui.header.HeaderError
import com.garrotia.conversationdetail.ui.header.HeaderShimmer
import com.garrotia.conversationdetail.ui.header.ToastEvent
import unnamed.CallEngagementViewState
import com.garrotia.design.compose.core.consumeAsState
import com.garrotia.design.compose.extended.empty.EmptySection
import com.garrotia.design.compose.extended.feedback.FeedbackAlert
import com.garrotia.design.compose.extended.keyboardPadding
import com.garrotia.design.compose.navigation.LocalRootNavigator
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.NavigableModalBottomSheetHost
import com.garrotia.design.compose.navigation.sheet.SheetScreen
import com.garrotia.entity.reference.LineId
import com.garrotia.entity.workspace.ComposedMessage
import com.garrotia.entity.workspace.ConversationUpdate
import com.garrotia.player.ui.PlayerViewModel
import unnamed.FilledButton as ActionButton
import unnamed.CallRecordingItem
import unnamed.ClosingFeedback
import unnamed.TractorTheme as ConversationDetailScreenTheme
import unnamed.ExitFeedback
import unnamed.FeedbackStyle
import unnamed.MediaMessageContent
import unnamed.MessageEngagementViewState
import unnamed.MessageMediaItem
import unnamed.attachment
import unnamed.media
import unnamed.RetryableError
import cafe.adriel.voyager.core.registry.ScreenRegistry
import unnamed.defaultAlertHostState
import unnamed.rememberAlertHost

/**
 * Every argument is optional; conversationId, lineId and phoneNumber go to the view model factory
 * as given, so the view model works with whichever of them are present.
 */
class ConversationDetailScreen(
    private val conversationId: String? = null,
    private val phoneNumber: String? = null,
    private val lineId: Int? = null,
    private val shouldOpenKeyboard: Boolean = false,
    private val shouldCloseRoot: Boolean = false,
    private val messageFromBranchOut: ComposedMessage? = null,
) : UniqueScreen() {

    /**
     * Seeded from the constructor, then overwritten on each conversationFlow emission, so after
     * loading it holds the conversation's external number; an emission of null resets both fields
     * to null.
     */
    private var conversationPhoneNumber: String? = phoneNumber
    private var conversationLineId: Int? = lineId

    /**
     * Wraps the raw Int in LineId only when a line id is known, otherwise returns null.
     */
    fun getConversationLineId(): LineId? = conversationLineId?.let { LineId(it) }
    fun getConversationPhoneNumber(): String? = conversationPhoneNumber

    @OptIn(InternalVoyagerApi::class)
    @Composable
    override fun Content() {
        // The factory lambda passes the constructor arguments into the view model's creation.
        val viewModel = getViewModel<ConversationDetailViewModel, ConversationDetailViewModel.Factory> {
            it.create(conversationId, lineId, phoneNumber)
        }
        val updateViewModel = getViewModel<ConversationUpdateViewModel>()
        val playerViewModel = getViewModel<PlayerViewModel>()
        // Held as Compose state so the header and composer recompose on each update; null until
        // the first update arrives.
        var conversationUpdate by remember { mutableStateOf<ConversationUpdate?>(null) }

        val context = LocalContext.current

        // Keyed on Unit, so onLaunched runs once per entry into composition, and the collect then
        // suspends for as long as the screen stays composed, showing a short toast for each event
        // with the context captured above.
        LaunchedEffect(Unit) {
            viewModel.onLaunched()
            viewModel.toastFlow.collect { toastEvent ->
                when (toastEvent) {
                    ToastEvent.COPIED_TO_CLIPBOARD -> Toast.makeText(
                        context,
                        context.getString(R.string.copied_to_clipboard),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }
        }

        val keyboardController = LocalSoftwareKeyboardController.current

        // currentOrThrow throws if no root navigator is provided above this screen.
        val rootNavigator = LocalRootNavigator.currentOrThrow

        // The view model gets the first chance to consume the back press
        BackHandler(true) {
            // A true result means the view model handled the press and nothing else happens;
            // otherwise the screen closes, through the view model when shouldCloseRoot is set, or
            // by hiding the keyboard and popping the root navigator.
            if (!viewModel.popEditDestinationIfActive()) {
                if (shouldCloseRoot) {
                    viewModel.navigateBack()
                } else {
                    keyboardController?.hide()
                    rootNavigator.pop()
                }
            }
        }

        // Collect states with lifecycle
        val engagements by viewModel.engagementsFlow.collectAsStateWithLifecycle()
        val engagementCount by viewModel.engagementCountFlow.collectAsStateWithLifecycle()
        val isLoading by viewModel.loadingFlow.collectAsStateWithLifecycle()
        // The initial value of null keeps the error section hidden until the error flow emits.
        val error by viewModel.error.collectAsStateWithLifecycle(initialValue = null)
        val pagingLoading by viewModel.pagingFlow.collectAsStateWithLifecycle()
        val players by playerViewModel.players.collectAsStateWithLifecycle()

        val alertHost = rememberAlertHost(defaultAlertHostState())

        // The same close logic as the back handler without the edit-destination check; the headers
        // and the feedback collector below use it.
        val onNavigateBack: () -> Unit = {
            if (shouldCloseRoot) {
                viewModel.navigateBack()
            } else {
                keyboardController?.hide()
                rootNavigator.pop()
            }
        }

        // Keyed on alertHost, so collection restarts if a different host is remembered; each
        // feedback becomes a dismissible alert, and the exit check runs after alertHost.show
        // returns.
        LaunchedEffect(alertHost) {
            viewModel.errorMessageFlow.collect { feedback ->
                alertHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.standard(),
                        message = feedback.message,
                        actionText = stringResource(R.string.dismiss),
                    )
                }
                // These feedbacks close the screen once they have been shown
                if (feedback is ExitFeedback || feedback is ClosingFeedback) {
                    onNavigateBack()
                }
            }
        }

        // Stops every player on ON_STOP, so no recording keeps playing once the screen is stopped.
        LifecycleEventEffect(Lifecycle.Event.ON_STOP) {
            playerViewModel.stopAllPlayers()
        }

        // Hands the playable media of the engagements over to the player
        LaunchedEffect(Unit) {
            // Each emission replaces the player's whole media list. A call adds an item only when
            // playerUrl is non-null, with its id converted to Long; a message adds one only when
            // its content is MediaMessageContent; other engagement types are dropped. For example,
            // a call with a URL, a text message and a media message give two items.
            viewModel.engagementsFlow.collect { engagementList ->
                val mediaItems = engagementList.mapNotNull { engagement ->
                    when (engagement) {
                        is CallEngagementViewState -> engagement.playerUrl?.let { url ->
                            CallRecordingItem(engagement.id.toLong(), url)
                        }
                        is MessageEngagementViewState -> (engagement.content as? MediaMessageContent)?.let { content ->
                            MessageMediaItem(engagement.id, content.attachment.media.uri)
                        }
                        else -> null
                    }
                }
                playerViewModel.setMediaItems(mediaItems)
            }
        }

        LaunchedEffect(alertHost) {
            // Every player event shows the same generic playback-error alert; the event's value is
            // not used.
            playerViewModel.events.collect {
                alertHost.show(true) {
                    FeedbackAlert(
                        style = FeedbackStyle.standard(),
                        message = stringResource(R.string.playback_error),
                    )
                }
            }
        }

        LaunchedEffect(Unit) {
            // Copies the line id and phone number into the screen's fields so the getters reflect
            // the loaded conversation, then, for each non-null emission, subscribes to updates
            // starting from the conversation's updatedAt.
            viewModel.conversationFlow.collect {
                conversationLineId = it?.line?.id?.value
                conversationPhoneNumber = it?.externalPhoneNumber?.phoneNumber
                it?.let { conversationDetail ->
                    updateViewModel.subscribeToConversationUpdates(
                        conversationId = conversationDetail.id.value,
                        lastUpdate = conversationDetail.updatedAt,
                    )
                }
            }
        }

        LaunchedEffect(Unit) {
            // Mirrors each update into the remembered state that the header and composer read.
            updateViewModel.conversationUpdates.collect {
                conversationUpdate = it
            }
        }

        // Collected again as state for rendering, separately from the collector that starts the
        // update subscription.
        val conversation by viewModel.conversationFlow.collectAsStateWithLifecycle()

        val sessions by viewModel.linesFlow.collectAsStateWithLifecycle()

        // Each route from routesFlow is looked up in ScreenRegistry and shown in the bottom sheet;
        // remember is keyed on the route, so the lookup runs once per route. A route that does not
        // resolve to a SheetScreen throws IllegalStateException.
        NavigableModalBottomSheetHost { sheetNavigator ->
            viewModel.routesFlow.consumeAsState(sheetNavigator) { route ->
                val screen = remember(route) {
                    ScreenRegistry.get(route) as? SheetScreen
                        ?: throw IllegalStateException("ScreenProvider[$route] do not point to a SheetScreen")
                }
                sheetNavigator.show(screen)
            }
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = ConversationDetailScreenTheme.colors.background.primary)
                .keyboardPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The header takes one of three forms: a shimmer while loading, the full header once a
            // conversation exists, or an error header otherwise.
            if (isLoading) {
                // Header skeleton while loading
                HeaderShimmer(
                    onNavigateBack = onNavigateBack,
                )
            } else if (conversation != null) {
                ConversationDetailHeader(
                    onNavigateBack = onNavigateBack,
                    conversation = conversation!!,
                    conversationUpdate = conversationUpdate,
                )
            } else {
                HeaderError(
                    onNavigateBack = onNavigateBack,
                )
            }

            // Copied into a local val because error is a delegated property, which cannot be smart
            // cast; the local allows the RetryableError check and the property reads below.
            val currentError = error
            if (isLoading) {
                ShimmerEngagements()
            } else if (currentError == null && conversation != null) {
                // Arguments are positional, so their order must match EngagementsList's
                // parameters; the callbacks are method references into the two view models.
                EngagementsList(
                    engagements,
                    engagementCount,
                    pagingLoading,
                    viewModel::loadMore,
                    viewModel::onCallDetailsClicked,
                    viewModel::onMediaClicked,
                    players,
                    playerViewModel::onPlayPausePlayerClicked,
                    playerViewModel::onRecordingPositionMoved,
                    playerViewModel::onTogglePlaybackSpeedClicked,
                    viewModel::onMessageCopied,
                    viewModel::onWarningClicked,
                    viewModel::onAddNoteClicked,
                    viewModel::onAddTagClicked,
                    viewModel::resetEngagementCount,
                )

                // The composer also waits for the lines to load; the !! operators are needed
                // because delegated properties are not smart cast even after the null checks.
                if (conversation != null && sessions != null) {
                    MessageComposer(
                        lines = sessions!!,
                        conversation = conversation!!,
                        shouldOpenKeyboard = shouldOpenKeyboard,
                        messageFromBranchOut = messageFromBranchOut,
                        conversationUpdate = conversationUpdate,
                    )
                }
            } else if (currentError != null) {
                // The error's title and optional description are string resource ids resolved
                // here, with the error's own illustration.
                EmptySection(
                    stringResource(currentError.title),
                    Modifier.padding(ConversationDetailScreenTheme.dimensions.spacing.medium),
                    currentError.description?.let { stringResource(it) },
                    currentError.illustration,
                ) {
                    // Only a RetryableError offers a refresh button, and a tap passes that error's
                    // retryRequest back to the view model.
                    if (currentError is RetryableError) {
                        ActionButton(
                            modifier = Modifier
                                .padding(horizontal = ConversationDetailScreenTheme.dimensions.spacing.medium)
                                .testTag("conversation-detail-refresh-button"),
                            onClick = { viewModel.retry(currentError.retryRequest) },
                        ) {
                            Text(text = stringResource(R.string.refresh))
                        }
                    }
                }
            }
        }
    }
}
