package unnamed

import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.entity.Line

interface LineViewStateMapper {
    fun toComposerLineViewState(line: Line, canSendSmsToPhoneNumber: Boolean, isSelected: Boolean): ComposerLineViewState

    /** A line not yet selected; advancedMessagingCapabilities tells whether it can text the number. */
    fun map(line: Line, advancedMessagingCapabilities: Boolean): ComposerLineViewState =
        toComposerLineViewState(line, canSendSmsToPhoneNumber = advancedMessagingCapabilities, isSelected = false)
}
