/*
 * Lays out a column with a back button that always shows, and below it an edit control that
 * appears only when the edit state has integration badges. If onlyGarrotiaIntegrations is set, the
 * edit button calls onEditPressed directly. Otherwise the button opens a popup, held open by a
 * remembered local flag, that lists every source in the badge map. Picking a source passes it on
 * as a ContactSource and closes the popup.
 */
package com.garrotia.people.details.contact.component

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import unnamed.BorderlessButton
import unnamed.ContactSource
import unnamed.CrmSourceViewState
import unnamed.DropdownMenuPopup
import unnamed.EditButtonState
import unnamed.IntegrationBadgeViewState
import unnamed.NoSource
import unnamed.SourceViewState

@Composable
internal fun NavigationSection(
    onBackPressed: () -> Unit,
    onEditPressed: () -> Unit,
    editButtonState: EditButtonState,
    onItemClicked: (ContactSource) -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.Start
    ) {
        BorderlessButton(
            onClick = onBackPressed
        ) {
            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
        }
        // With an empty badge map no edit control is composed, so neither edit callback can fire.
        if (editButtonState.integrationBadgeMap.isNotEmpty()) {
            if (editButtonState.onlyGarrotiaIntegrations) {
                EditButton(
                    onClick = onEditPressed
                )
            } else {
                // The flag survives recomposition only while this branch stays in composition, and
                // it starts false each time the branch is entered.
                var isDropdownExpanded by remember { mutableStateOf(false) }
                // The edit button anchors a popup listing the sources to edit from
                Box {
                    EditButton(
                        onClick = { isDropdownExpanded = true }
                    )
                    DropdownMenuPopup(
                        expanded = isDropdownExpanded,
                        onDismissRequest = { isDropdownExpanded = false }
                    ) {
                        EditDropdownContent(editButtonState.integrationBadgeMap) { source ->
                            // A CRM source is edited there; the app's own source in the app.
                            onItemClicked(source as? CrmSourceViewState ?: NoSource)
                            // Resetting after the callback closes the popup after every pick.
                            isDropdownExpanded = false
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun EditButton(
    onClick: () -> Unit
) {
    BorderlessButton(
        onClick = onClick
    ) { Icon(imageVector = Icons.Filled.Edit, contentDescription = null) }
}

@Composable
private fun EditDropdownContent(
    sources: Map<SourceViewState, IntegrationBadgeViewState>,
    onItemClicked: (SourceViewState) -> Unit
) {
    // Each map entry becomes one menu item, in the map's iteration order, with its badge as the
    // icon. Keys are unique, so each source is listed once.
    sources.entries.forEach { (source, editButtonValue) ->
        DropdownMenuItem(
            onItemClicked = onItemClicked,
            item = source,
            dropdownItemWithIcon = editButtonValue
        )
    }
}
