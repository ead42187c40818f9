package unnamed

import com.garrotia.conversationdetail.ui.viewstate.ComposerLineViewState
import com.garrotia.entity.Line

interface LineViewStateMapper {
    fun toComposerLineViewState(line: Line, canSendSmsToPhoneNumber: Boolean, isSelected: Boolean): ComposerLineViewState
}
