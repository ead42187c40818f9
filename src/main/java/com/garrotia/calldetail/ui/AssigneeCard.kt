/*
 * Renders a card showing who a call is assigned to, with actions to reassign or unassign.
 * AssigneeCard places the current-assignee row, a divider and an "assign to" row in a column
 * inside a titled BoxCard. The assignee row appears only when the assignation carries a full name,
 * while the assign row is always present. Assign clicks pass the current assignee's user uid up to
 * the caller, and unassign clicks call back with no argument. While the assignation is marked as
 * updating, a loader takes the place of the unassign icon.
 */
package com.garrotia.calldetail.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics

import com.garrotia.design.compose.atom.CircularLoader
import com.garrotia.design.compose.atom.Divider
import com.garrotia.design.compose.atom.Text
import com.garrotia.design.compose.atom.icon.IconAdaptive
import com.garrotia.design.compose.extended.avatar.Avatar
import com.garrotia.design.compose.molecule.listitem.ListItem

import unnamed.AppTheme
import unnamed.Assignation
import unnamed.IconResources
import unnamed.LoaderSpec
import unnamed.StringRes

/**
 * The assignation may be null, in which case only the divider and the assign row are drawn.
 */
@Composable
fun AssigneeCard(
    assignation: Assignation?,
    onAssignClicked: (userUid: String?) -> Unit,
    onUnassignClicked: () -> Unit,
) {
    BoxCard(
        modifier = Modifier.testTag("call-detail-assignee-card"),
        title = stringResource(StringRes.assigneeCardTitle)
    ) {
        Column {
            AssigneeItem(
                assignation = assignation,
                onUnassignClicked = onUnassignClicked,
            )

            Divider()

            // Wrapping the callback keeps the assign row unaware of the assignation; it reports
            // assignation?.userUid, which is null when there is no assignation or it has no uid.
            AssignToItem(
                onAssignClicked = { onAssignClicked(assignation?.userUid) },
            )
        }
    }
}

@Composable
private fun ColumnScope.AssigneeItem(
    assignation: Assignation?,
    onUnassignClicked: () -> Unit,
) {
    // Nothing is shown while there is no assignee name
    if (assignation?.fullName != null) {
        // Past the null check, assignation is known to be non-null, so its fields are read
        // directly throughout the row.
        ListItem(
            listColumn = {
                Text(
                    modifier = Modifier.testTag("call-detail-assignee-name"),
                    text = assignation.fullName.orEmpty(),
                    style = AppTheme.letyTypography.textStyleLabelS,
                    color = AppTheme.colors.text.content
                )
            },
            secondText = {
                val assignerText = when {
                    // A different assigner gets the named "assigned by" text, for example
                    // assignerUid "a" with userUid "b"; a null or matching assignerUid
                    // (self-assignment) falls to the default text.
                    assignation.assignerUid != null &&
                            assignation.userUid != assignation.assignerUid -> {
                        // If the assigner's name is missing, this yields null and the row shows no
                        // second line at all, not even the default text.
                        assignation.assignerName?.let {
                            stringResource(StringRes.assignedBy, it)
                        }
                    }

                    else -> {
                        stringResource(StringRes.assignedByDefault)
                    }
                }
                assignerText?.let {
                    Text(
                        modifier = Modifier.testTag("call-detail-assignee-assigner"),
                        text = it,
                        style = AppTheme.letyTypography.textStyleBodyS,
                        color = AppTheme.colors.text.hint
                    )
                }
            },
            contextualMenu = {
                Avatar(
                    modifier = Modifier
                        .testTag("call-detail-assignee-avatar")
                        // Merges the avatar content into a single semantics node
                        .semantics(mergeDescendants = true) {

                        },
                    firstName = assignation.firstName,
                    lastName = assignation.lastName,
                )
            },
            menuTextual = {
                when (assignation.updating) {
                    // Only the value true shows the loader; any other value shows the unassign
                    // icon, so unassigning is unavailable while an update is in progress.
                    true -> {
                        CircularLoader(
                            modifier = Modifier.testTag("call-detail-assignee-loader"),
                            loaderSpec = LoaderSpec().colors(),
                        )
                    }
                    else -> {
                        // The interaction source is remembered so it persists across
                        // recompositions, and the unbounded ripple lets the touch feedback extend
                        // beyond the icon's bounds.
                        IconAdaptive(
                            modifier = Modifier
                                .testTag("call-detail-assignee-unassign")
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = rememberRipple(bounded = false),
                                    onClick = onUnassignClicked,
                                ),
                            image = painterResource(IconResources.unassign),
                        )
                    }
                }
            }
        )
    }
}

@Composable
private fun ColumnScope.AssignToItem(
    onAssignClicked: () -> Unit,
) {
    // The whole row takes the click, and it is drawn whether or not someone is assigned.
    ListItem(
        modifier = Modifier.testTag("call-detail-assignee-assign-to-card"),
        listColumn = {
            Text(
                text = stringResource(StringRes.assignTo),
            )
        },
        contextualMenu = {
            IconAdaptive(
                image = painterResource(IconResources.assign),
            )
        },
        onClick = onAssignClicked,
    )
}
