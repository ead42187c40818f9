/*
 * Shows the composer input inside a Row with fixed sample arguments: empty text, a set
 * placeholder, no-op callbacks and the photo button disabled.
 */
package com.garrotia.conversationdetail.ui.composer

import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester

@Composable
internal fun textFieldContent() {
    Row {
        val focusRequester = FocusRequester()

        input(
            messageInputState = "",
            placeholder = "Send a message to Alex",
            onMessageChange = {},
            onAttachPhoto = { },
            isPhotoButtonEnabled = false,
            focusRequester = focusRequester,
            false,
        )
    }
}
