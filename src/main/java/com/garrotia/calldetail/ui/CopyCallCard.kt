package com.garrotia.calldetail.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

@Composable
public fun CopyCallCard(
    onCopyCallId: () -> Unit
) {
    // UI tests can find this card by this tag, so renaming it changes what they match.
    BoxCard(
        modifier = Modifier.testTag("call-detail-copy-call-card"),
        content = {
            CopyCallButton(
                label = getCopyCallIdComposable(),
                trailing = getCopyLabelComposable(),
                onClick = onCopyCallId
            )
        }
    )
}
