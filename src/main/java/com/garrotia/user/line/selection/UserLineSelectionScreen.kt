/*
 * Shows the user's lines as a list inside a bottom sheet and sends row taps and menu actions to a
 * view model that is built from the screen's two constructor values. Content gets the view model
 * through a Hilt factory and calls onInit once. It then collects the lines state and listens to
 * one-off events so it can log feedback messages. Each row is drawn by Line, which reports clicks
 * only through the callbacks Content passes in. canSelectDefaultLine is read twice: by the view
 * model factory and directly by the row menu, where it decides whether the set-as-default action
 * appears.
 */
package com.garrotia.user.line.selection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.hilt.getViewModel
import com.garrotia.design.compose.extended.contextual.menu.Action
import com.garrotia.design.compose.extended.contextual.menu.ContextualMenu
import com.garrotia.design.compose.extended.listitem.ListItemWithDesc
import com.garrotia.design.compose.extended.tag.Tag
import com.garrotia.design.compose.extended.tag.TagTheme
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.entity.Line
import com.garrotia.entity.actions.contextual.IContextualPayload
import unnamed.AdaptiveBottomSheetContent
import unnamed.EmptyEvent
import unnamed.HorizontalDivider
import unnamed.IconComposable
import unnamed.IconDefaults
import unnamed.LocalFeedbackHost
import unnamed.PlainText
import unnamed.R
import unnamed.ShareFailedEvent
import unnamed.TractorTheme
import unnamed.UserLineSelectionItemViewState
import unnamed.whatsapp
import unnamed.Unspecified
import unnamed.setSheetHeight

/**
 * Being a data class, two screens built with equal canSelectDefaultLine and phoneNumberToCall
 * values compare equal and share a hashCode.
 */
data class UserLineSelectionScreen(
    val canSelectDefaultLine: Boolean,
    val phoneNumberToCall: String
) : UniqueScreen() {

    @Composable
    override fun Content() {
        // The factory lambda hands this screen's constructor values to the view model, so what the
        // view model does with them depends on how the screen was opened.
        val viewModel = getViewModel<UserLineSelectionViewModel, UserLineSelectionViewModel.Factory> { factory ->
            factory.create(
                canSelectDefaultLine,
                phoneNumberToCall
            )
        }
        // Keyed on Unit, so onInit runs once when Content enters composition and is not repeated
        // on recomposition.
        LaunchedEffect(Unit) { viewModel.onInit() }

        // Collection pauses while the lifecycle is below STARTED, and each new list emitted
        // recomposes the rows below.
        val userLines by viewModel.lines.collectAsStateWithLifecycle()
        val feedbackHost = LocalFeedbackHost.current
        val context = LocalContext.current
        // Keyed on feedbackHost, so the collector restarts when the host instance changes; with a
        // null host, events are still consumed but no message is logged.
        LaunchedEffect(feedbackHost) {
            viewModel.events.collect { event ->
                when (event) {
                    // The message text is resolved from the current context when the event
                    // arrives, not when the effect starts.
                    EmptyEvent -> feedbackHost?.log(context.getString(R.string.empty_event_message))
                    ShareFailedEvent -> feedbackHost?.log(context.getString(R.string.share_failed_message))
                }
            }
        }

        AdaptiveBottomSheetContent {
            // Every change in the list's measured size is passed to setSheetHeight, so adding or
            // removing rows reports a new size.
            LazyColumn(
                modifier = Modifier.onSizeChanged { setSheetHeight(it) }
            ) {
                // Rows are keyed by line.line.id so they keep their identity when the list
                // changes; LazyColumn throws if two lines share an id.
                itemsIndexed(
                    items = userLines,
                    key = { _, line -> line.line.id }
                ) { index, item ->
                    Line(
                        line = item,
                        onLineSelected = viewModel::onLineSelected,
                        onFavoriteClicked = viewModel::onFavoriteClicked,
                        onShareClicked = viewModel::onShareClicked,
                        onCopyCLicked = viewModel::onCopyClicked
                    )
                    // Separator between consecutive lines, none after the last one
                    if (index < userLines.lastIndex) {
                        // With three lines lastIndex is 2, so dividers follow the rows at index 0
                        // and 1 only; an empty list draws neither rows nor dividers.
                        HorizontalDivider()
                    }
                }
            }
        }
    }

    /**
     * Draws one row with no state of its own, and every user action leaves through a callback;
     * only canSelectDefaultLine is read from the enclosing screen.
     */
    @Composable
    fun Line(
        line: UserLineSelectionItemViewState,
        onLineSelected: (Line) -> Unit,
        onFavoriteClicked: (Line) -> Unit,
        onShareClicked: (shareAction: IContextualPayload) -> Unit,
        onCopyCLicked: (copyAction: IContextualPayload) -> Unit
    ) {
        // Tapping anywhere on the row outside the menu trigger selects the whole Line through
        // onLineSelected.
        ListItemWithDesc(
            title = {
                PlainText(
                    text = line.lineName,
                    style = TractorTheme.typography.title,
                    modifier = Modifier.testTag("user-line-name"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            description = {
                PlainText(
                    text = line.line.displayPhoneNumber,
                    style = TractorTheme.typography.body,
                    color = TractorTheme.colors.text.secondary,
                    modifier = Modifier.testTag("user-line-phone-number"),
                    maxLines = 1
                )
                if (line.isDefaultLine) {
                    // The same isDefaultLine flag that shows this tag also hides the
                    // set-as-default menu action.
                    Tag(
                        text = stringResource(R.string.default_line_tag),
                        theme = TagTheme.default
                    )
                }
            },
            leadingContent = {
                IconComposable(
                    painter = painterResource(line.flag),
                    tint = IconDefaults.noTint,
                    modifier = Modifier.testTag("user-line-flag")
                )
            },
            trailingContent = {
                if (line.isWhatsAppCapable) {
                    // Each capability icon is checked on its own, so a row shows anywhere from
                    // zero to three of them before the menu trigger.
                    IconComposable(
                        painter = painterResource(R.drawable.ic_whatsapp),
                        tint = IconDefaults.tint(TractorTheme.colors.whatsapp),
                        modifier = Modifier.testTag("line-whatsapp-icon")
                    )
                }
                if (line.isSmsCapable) {
                    // The SMS and MMS icons carry a content description taken from string
                    // resources.
                    IconComposable(
                        painter = painterResource(R.drawable.ic_sms),
                        modifier = Modifier.testTag("line-sms-icon"),
                        contentDescription = stringResource(R.string.sms_capable_description)
                    )
                }
                if (line.isMmsCapable) {
                    IconComposable(
                        painter = painterResource(R.drawable.ic_mms),
                        modifier = Modifier.testTag("line-mms-icon"),
                        contentDescription = stringResource(R.string.mms_capable_description)
                    )
                }
                ContextualMenu(
                    menu = { menuScope -> with(menuScope) {
                        // The action appears only when both checks pass: canSelectDefaultLine true
                        // and isDefaultLine false shows it, while a row already marked default
                        // never does.
                        if (!line.isDefaultLine && canSelectDefaultLine) {
                            Action(
                                leading = {
                                    IconComposable(
                                        painter = painterResource(R.drawable.ic_favorite),
                                        modifier = Modifier
                                    )
                                },
                                label = stringResource(R.string.set_as_default_line),
                                onClick = { onFavoriteClicked(line.line) },
                                modifier = Modifier.testTag("user-line-favorite")
                            )
                        }
                        // Share and copy appear on every row and pass the line's prebuilt
                        // payloads, not the Line itself.
                        Action(
                            leading = {
                                IconComposable(
                                    painter = painterResource(R.drawable.ic_share),
                                    modifier = Modifier
                                )
                            },
                            label = stringResource(R.string.share_action),
                            onClick = { onShareClicked(line.shareAction) },
                            modifier = Modifier.testTag("user-line-share")
                        )
                        // The copy payload goes to onCopyCLicked, which Content wires to the view
                        // model's onCopyClicked; the more icon below opens this menu by calling
                        // showMenu on its trigger scope.
                        Action(
                            leading = {
                                IconComposable(
                                    painter = painterResource(R.drawable.ic_copy),
                                    modifier = Modifier
                                )
                            },
                            label = stringResource(R.string.copy_action),
                            onClick = { onCopyCLicked(line.copyAction) },
                            modifier = Modifier.testTag("user-line-copy")
                        )
                    } },
                    content = { triggerScope ->
                        IconComposable(
                            painter = painterResource(R.drawable.ic_more),
                            modifier = Modifier.clickable { triggerScope.showMenu() }
                        )
                    }
                )
            },
            modifier = Modifier.testTag("user-line-item"),
            onClick = { onLineSelected(line.line) }
        )
    }
}
