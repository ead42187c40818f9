/*
 * Lists the toast messages the header can show; its one value reports a clipboard copy.
 */
package com.garrotia.conversationdetail.ui.header

enum class ToastEvent {
    COPIED_TO_CLIPBOARD,
}
