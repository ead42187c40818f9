/*
 * Shows attachments as a list inside a sheet. Each composition sets the sheet title and enables
 * the sheet, gets the attachments view model through its assisted factory, and collects the
 * display list while the lifecycle is active. Each row shows the item's name and icon, and a tap
 * passes that item back to the view model to be opened.
 */
package com.garrotia.mms.additional.attachments

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.garrotia.design.compose.navigation.screen.UniqueScreen
import com.garrotia.design.compose.navigation.sheet.SimpleSheetScreen
import com.garrotia.entity.workspace.Attachment
import unnamed.ColumnLayoutScope
import unnamed.Icon
import unnamed.IconTint
import unnamed.ListDivider
import unnamed.ListItem
import unnamed.R
import unnamed.Text

data class MmsAdditionalAttachmentsScreen(
    val medias: List<Attachment>
) : UniqueScreen(), SimpleSheetScreen {

    @Composable
    override fun ColumnLayoutScope.Content() {
        getSheetState().setTitleText(stringResource(R.string.mms_attachments_more))
        getSheetState().setEnabled(true)

        // The creation callback runs only when no view model of this type exists yet for the
        // current owner, so a later recomposition with another list reuses the first instance and
        // its original items.
        val viewModel = hiltViewModel<AttachmentsViewModel, AttachmentsViewModel.AttachmentsViewModelFactory>(
            creationCallback = { factory ->
                factory.create(medias)
            },
        )
        val additionalAttachments by viewModel.attachmentsFlow.collectAsStateWithLifecycle()

        LazyColumn {
            // The index drives both the row's test tag, such as additional-attachment-0 for the
            // first row, and the divider check below.
            itemsIndexed(additionalAttachments) { index, attachment ->
                ListItem(
                    headlineContent = {
                        Text(
                            attachment.fileName,
                            Modifier.testTag("additional-attachment-$index"),
                        )
                    },
                    leadingContent = {
                        Icon(
                            painter = painterResource(attachment.icon),
                            tint = IconTint.Default,
                            contentDescription = null,
                        )
                    },
                    onClick = { viewModel.openAttachment(attachment) },
                )
                // Separator between items, none after the last one
                if (index < additionalAttachments.size - 1) {
                    // With three items, dividers follow rows 0 and 1 only.
                    ListDivider()
                }
            }
        }
    }
}
