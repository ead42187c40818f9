/*
 * Stores fixed composable lambdas as fields of objects, so each lambda is created once and the
 * same instance is passed wherever it is used.
 */
package com.garrotia.conversations.shared.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Composable lambdas kept as singletons so they are not recreated on recomposition.
 */
internal object EmptyStateSingletons {
    /**
     * Draws the empty section from a string resource, with no action attached.
     */
    val emptyStateContent: @Composable () -> Unit = {
        renderEmptySection(
            emptyResourceId = R.string.empty_state_title,
            emptyText = "",
            action = null
        )
    }
}

internal object ErrorStateSingletons {
    /**
     * The RowScope receiver lets this be passed to slots that expect row-scoped content; the label
     * is looked up from resources during composition.
     */
    val errorStateContent: @Composable RowScope.() -> Unit = {
        PlainText(
            text = stringResource(R.string.error_state_button)
        )
    }
}

internal object MultipleSelectionSingletons {
    val multipleSelectionContent: @Composable RowScope.() -> Unit = {
        // Intentionally empty
    }
}

internal object ConversationItemPreviewSingletons {
    /**
     * Fixed sample content: the indicator with literal fallback text, marked as assigned to the
     * user.
     */
    val conversationItemPreviewContent: @Composable () -> Unit = {
        AssignmentIndicator(
            fallbackText = "JO",
            isAssignedToUser = true
        )
    }
}
