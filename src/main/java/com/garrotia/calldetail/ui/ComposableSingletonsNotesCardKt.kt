/*
 * Holds the lambdas for the notes card: a more-actions menu icon, the add-note label and icon, and
 * an empty dialog body. The menu icon runs in a contextual menu scope and calls that scope's
 * onDismiss when clicked. The label and icon carry their own test tags, so UI tests can find them.
 */
package com.garrotia.calldetail.ui

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import unnamed.AtomText
import unnamed.ContextualMenuScope
import unnamed.DialogScope
import unnamed.Drawables
import unnamed.IconComposable
import unnamed.IconTint
import unnamed.ListItemIconScope
import unnamed.ListItemTextScope
import unnamed.Strings
import unnamed.TractorTheme

object `ComposableSingletons$NotesCardKt` {
    /**
     * Clicking only calls the scope's onDismiss. No other action is attached here, and the icon
     * has no content description.
     */
    val noteActionMenu: @Composable ContextualMenuScope.() -> Unit = {
        IconComposable(
            painterResource(Drawables.ic_more),
            Modifier.testTag("call-detail-note-action-menu").clickable { onDismiss() },
        )
    }

    val addNoteText: @Composable ListItemTextScope.() -> Unit = {
        AtomText(
            stringResource(Strings.call_overview_note_add),
            Modifier.testTag("call-detail-note-add"),
            TractorTheme.colors.text.action,
            style = TractorTheme.typography.body,
        )
    }

    val addNoteIcon: @Composable ListItemIconScope.() -> Unit = {
        IconComposable(
            painterResource(Drawables.ic_note_add),
            Modifier.testTag("call-detail-note-add-icon"),
            IconTint(TractorTheme.colors.icon.primary),
            contentDescription = "",
        )
    }

    /**
     * Emits no UI at all, so any dialog given this lambda shows an empty body.
     */
    val emptyDialogContent: @Composable DialogScope.() -> Unit = {
    }
}
